/*
 * Wires the recorder package's dependency graph by hand using Dagger's runtime types. The builder
 * requires an AppModule and defaults the other modules. The constructor then creates every
 * provider and members injector in dependency order, wrapping the ones to be shared in
 * DoubleCheck, which caches the first value for the life of this component. The inject and getter
 * methods only delegate to these objects.
 */
package app.screenrecorder.recorder;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import app.pref.BooleanPreference;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.application.ContextFactory;
import app.screenrecorder.application.VideoMetadataRetrieverFactory;
import app.screenrecorder.application.SharedPreferencesFactory;
import ab.screenrecorder.camera.CameraController;
import ab.screenrecorder.camera.CameraModule;
import ab.screenrecorder.camera.CameraProvideFactory;
import app.screenrecorder.notification.AppContext;
import app.screenrecorder.notification.NotificationModule;
import app.screenrecorder.notification.NotificationModule_ProvideAppContextFactory;
import app.screenrecorder.notification.NotificationModule_ProvideThumbnailNotifierFactory;
import app.screenrecorder.notification.ThumbnailNotifier;
import app.screenrecorder.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import app.screenrecorder.recorder.ui.activities.PauseableRecoderErrorHandlerActivityMembersInjector;
import app.screenrecorder.settings.CameraConfigFactory;
import app.screenrecorder.settings.PauseEnabledFactory;
import app.screenrecorder.settings.CountdownConfigFactory;
import app.screenrecorder.settings.FileNameFormatFactory;
import app.screenrecorder.settings.MagicButtonConfigFactory;
import app.screenrecorder.settings.OverlayImageConfigFactory;
import app.screenrecorder.settings.OverlayTextSettingsFactory;
import app.screenrecorder.settings.PauseRecordingSettingFactory;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.settings.SettingsModule.CameraConfig;
import app.screenrecorder.settings.SettingsModule.CaptureConfig;
import app.screenrecorder.settings.SettingsModule.ConfigPair;
import app.screenrecorder.settings.SettingsModule.CountdownConfig;
import app.screenrecorder.settings.SettingsModule.MagicButtonConfig;
import app.screenrecorder.settings.SettingsModule.OverlayImageConfig;
import app.screenrecorder.settings.SettingsModule.TextConfig;
import app.screenrecorder.settings.ShowRecordingDurationFactory;
import app.screenrecorder.settings.StopOnPowerOffFactory;
import app.screenrecorder.settings.StopSettingsFactory;
import app.screenrecorder.settings.VideoSettingsFactory;
import app.screenrecorder.setup.ConfigFinderFactory;
import app.screenrecorder.setup.RecordingConfig;
import app.screenrecorder.setup.RecordingConfigFactory;
import app.screenrecorder.setup.SetupModule;
import app.screenrecorder.setup.SupportedConfigFinder;
import ab.screenrecorder.util.VideoMetadataRetriever;
import app.screenrecorder.widgets.ImageOverlay;
import app.screenrecorder.widgets.ImageOverlayMembersInjector;
import app.screenrecorder.widgets.TextOverlay;
import app.screenrecorder.widgets.TextOverlayMembersInjector;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class RecorderComponentImpl implements RecorderComponent {
  private Provider<BooleanPreference> pauseSettingProvider;

  /**
   * Memoized RecordingConfig, resolved through setupProvider; the recorder factory reads it.
   */
  private Provider<RecordingConfig> setupHandlerProvider;

  private Provider<SharedPreferences> preferences;

  /**
   * Read both by getStopSettings and by the stop-on-screen-off provider.
   */
  private Provider<ConfigPair> stopSettingsProvider;

  /**
   * Not memoized; it feeds the config finder, the recorder factory's choice of recorder type and
   * the pause-enabled flag.
   */
  private Provider<CaptureConfig> recordingSettingsProvider;

  private Provider<Boolean> showDurationProvider;

  private Provider<VideoMetadataRetriever> retrieverProvider;

  private Provider<ThumbnailNotifier> notificationProvider;

  private Provider<Context> context;

  /**
   * Memoized, so this component hands out one Recorder for its whole life. Its type is fixed by
   * pauseEnabled at the first get, and later setting changes do not swap it.
   */
  private Provider<Recorder> recorderProvider;

  private Provider<Boolean> stopOnScreenOffProvider;

  private Provider<SimpleDateFormat> dateFormatProvider;

  private Provider<TextConfig> textConfigProvider;

  private Provider<Boolean> pauseableProvider;

  private Provider<CameraConfig> cameraConfigProvider;

  /**
   * Memoized; built from the context, the preferences, the shared SimpleDateFormat and the capture
   * settings.
   */
  private Provider<SupportedConfigFinder> setupProvider;

  private MembersInjector<PauseableRecoderErrorHandlerActivity> errorInjector;

  private Provider<AppContext> appContextProvider;

  private Provider<MagicButtonConfig> magicButtonConfigProvider;

  private Provider<CountdownConfig> countdownConfigProvider;

  private MembersInjector<CameraOverlay> overlayInjector;

  private MembersInjector<TelecineService> telecineInjector;

  /**
   * Memoized, so every CameraOverlay injected by this component shares one camera controller.
   */
  private Provider<CameraController> sessionProvider;

  private Provider<OverlayImageConfig> overlayImageConfigProvider;

  private MembersInjector<ImageOverlay> imageOverlayInjector;

  private MembersInjector<TextOverlay> textOverlayInjector;

  /**
   * Each factory receives the providers it reads as arguments, so moving an assignment above the
   * line that sets its input would pass a still-null field into that factory.
   */
  private RecorderComponentImpl(RecorderComponentBuilder builder) {
    assert builder != null;
    // Context and preferences are memoized first because most settings providers below read them.
    this.context = DoubleCheck.provider(ContextFactory.create(builder.applicationModule));
    this.preferences =
        DoubleCheck.provider(SharedPreferencesFactory.create(builder.applicationModule));
    this.cameraConfigProvider =
        CameraConfigFactory.create(builder.settingsModule, context, preferences);
    this.showDurationProvider =
        ShowRecordingDurationFactory.create(builder.settingsModule, preferences);
    this.stopSettingsProvider =
        StopSettingsFactory.create(builder.settingsModule, context, preferences);
    this.textConfigProvider =
        OverlayTextSettingsFactory.create(builder.settingsModule, context, preferences);
    this.overlayImageConfigProvider =
        OverlayImageConfigFactory.create(builder.settingsModule, context, preferences);
    this.magicButtonConfigProvider =
        MagicButtonConfigFactory.create(builder.settingsModule, preferences);
    this.countdownConfigProvider =
        CountdownConfigFactory.create(builder.settingsModule, context, preferences);
    // One SimpleDateFormat instance is shared, reaching the config finder as its own provider.
    this.dateFormatProvider =
        DoubleCheck.provider(FileNameFormatFactory.create(builder.settingsModule));
    this.recordingSettingsProvider =
        VideoSettingsFactory.create(builder.settingsModule, context, preferences);
    this.setupProvider =
        DoubleCheck.provider(ConfigFinderFactory.create(builder.setupModule, context, preferences, dateFormatProvider, recordingSettingsProvider));
    // The recording config depends on the finder, and the recorder below depends on both the
    // config and the capture settings, so these three must stay in this order.
    this.setupHandlerProvider =
        DoubleCheck.provider(RecordingConfigFactory.create(builder.setupModule, setupProvider));
    this.recorderProvider =
        DoubleCheck.provider(RecorderModule_ProvideRecorderFactory.create(
            builder.recorderModule, context, setupHandlerProvider, recordingSettingsProvider));
    // Stop-on-screen-off is derived from the stop settings pair rather than read from the
    // preferences directly.
    this.stopOnScreenOffProvider =
        StopOnPowerOffFactory.create(builder.settingsModule, stopSettingsProvider);
    this.pauseableProvider =
        PauseEnabledFactory.create(builder.settingsModule, recordingSettingsProvider);
    this.retrieverProvider =
        DoubleCheck.provider(VideoMetadataRetrieverFactory.create(builder.applicationModule));
    this.notificationProvider =
        DoubleCheck.provider(NotificationModule_ProvideThumbnailNotifierFactory.create(
            builder.notificationModule, retrieverProvider));
    // The service injector bundles the recorder, the stop-on-screen-off flag, the pause-enabled
    // flag and the thumbnail notifier; each injection reads them at that moment.
    this.telecineInjector =
        TelecineServiceMembersInjector.create(
            recorderProvider, stopOnScreenOffProvider, pauseableProvider, notificationProvider);
    this.pauseSettingProvider =
        DoubleCheck.provider(PauseRecordingSettingFactory.create(builder.settingsModule, preferences));
    this.errorInjector =
        PauseableRecoderErrorHandlerActivityMembersInjector.create(pauseSettingProvider);
    this.appContextProvider =
        DoubleCheck.provider(NotificationModule_ProvideAppContextFactory.create(builder.notificationModule, context));
    // The camera controller is built from the memoized app context, then paired with the camera
    // config for overlay injection.
    this.sessionProvider =
        DoubleCheck.provider(CameraProvideFactory.create(builder.cameraModule, appContextProvider));
    this.overlayInjector =
        CameraOverlay_MembersInjector.create(sessionProvider, cameraConfigProvider);
    this.imageOverlayInjector =
        ImageOverlayMembersInjector.create(overlayImageConfigProvider);
    this.textOverlayInjector =
        TextOverlayMembersInjector.create(textConfigProvider);
  }

  public static RecorderComponentBuilder builder() {
    return new RecorderComponentBuilder();
  }

  /**
   * Collects the modules for one component; only applicationModule has a setter, and build fills
   * the rest with fresh default instances.
   */
  public static final class RecorderComponentBuilder {
    AppModule applicationModule;

    SettingsModule settingsModule;

    SetupModule setupModule;

    RecorderModule recorderModule;

    NotificationModule notificationModule;

    CameraModule cameraModule;

    private RecorderComponentBuilder() {
    }

    public final RecorderComponentBuilder applicationModule(AppModule applicationModule) {
      // A null argument fails here with NullPointerException; never calling this method fails in
      // build instead.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public final RecorderComponent build() {
      // The application module has no default because the context and preferences at the root of
      // the graph come from it.
      if (applicationModule == null) {
        throw new IllegalStateException(
            AppModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (recorderModule == null) {
        this.recorderModule = new RecorderModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      // Each build makes a new component with its own DoubleCheck caches, so two components each
      // create their own Recorder and camera controller.
      return new RecorderComponentImpl(this);
    }
  }

  @Override
  public final void injectTelecineService(TelecineService telecineService) {
    // Members injectors read their providers at injection time, so a service injected twice gets
    // the same memoized recorder both times.
    telecineInjector.injectMembers(telecineService);
  }

  @Override
  public final void injectCameraOverlay(CameraOverlay cameraOverlay) {
    overlayInjector.injectMembers(cameraOverlay);
  }

  @Override
  public final void injectErrorActivity(PauseableRecoderErrorHandlerActivity activity) {
    errorInjector.injectMembers(activity);
  }

  @Override
  public final void injectImageOverlay(ImageOverlay imageOverlay) {
    imageOverlayInjector.injectMembers(imageOverlay);
  }

  @Override
  public final void injectTextOverlay(TextOverlay textOverlay) {
    textOverlayInjector.injectMembers(textOverlay);
  }

  @Override
  public final CameraConfig getCameraConfig() {
    // Each getter calls get on its provider, so unmemoized configs come from their factory on
    // every call rather than being cached here.
    return cameraConfigProvider.get();
  }

  @Override
  public final boolean isShowDurationEnabled() {
    return showDurationProvider.get();
  }

  @Override
  public final ConfigPair getStopSettings() {
    return stopSettingsProvider.get();
  }

  @Override
  public final TextConfig getTextConfig() {
    return textConfigProvider.get();
  }

  @Override
  public final OverlayImageConfig getOverlayImageConfig() {
    return overlayImageConfigProvider.get();
  }

  @Override
  public final MagicButtonConfig getMagicButtonConfig() {
    return magicButtonConfigProvider.get();
  }

  @Override
  public final CountdownConfig getCountdownConfig() {
    return countdownConfigProvider.get();
  }
}
