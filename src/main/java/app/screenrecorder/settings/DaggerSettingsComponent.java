/*
 * Wires the settings presenters and fragments to their dependencies. The builder collects the
 * modules and defaults every one except AppModule. The private constructor calls initialize, which
 * builds each provider and members injector once, in dependency order. The context, preferences,
 * app context, camera controller and analytics tracker are memoised for the component's lifetime,
 * while the config providers rebuild from preferences on each use. Each inject overload hands its
 * target to the matching injector, so a target receives the config values current at the moment of
 * injection.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.analytics.AnalyticsModule;
import ab.screenrecorder.analytics.AnalyticsProvideFactory;
import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.application.ContextFactory;
import app.screenrecorder.application.SharedPreferencesFactory;
import ab.screenrecorder.camera.CameraController;
import ab.screenrecorder.camera.CameraModule;
import ab.screenrecorder.camera.CameraProvideFactory;
import app.screenrecorder.notification.AppContext;
import app.screenrecorder.notification.NotificationModule;
import app.screenrecorder.notification.NotificationModule_ProvideAppContextFactory;
import app.screenrecorder.settings.SettingsModule.CameraConfig;
import app.screenrecorder.settings.SettingsModule.OverlayImageConfig;
import app.screenrecorder.settings.SettingsModule.TextConfig;
import ab.screenrecorder.settings.ui.preferences.camera.activities.CameraSettingsMembersInjector;
import ab.screenrecorder.settings.ui.preferences.camera.activities.CameraSettingsPresenter;
import ab.screenrecorder.settings.ui.preferences.camera.settings.CameraSettingsPresenterMembersInjector;
import ab.screenrecorder.settings.ui.preferences.image.ImageSettingsMembersInjector;
import ab.screenrecorder.settings.ui.preferences.image.ImageSettingsPresenter;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragmentMembersInjector;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.SettingsChangeHandler;
import ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings.ImageOverlayState;
import ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings.ImageOverlayStateInjector;
import ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay.TextOverlayPresenter;
import ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay.TextOverlayPresenterMembersInjector;
import ab.screenrecorder.settings.ui.preferences.stop.inject.StopPreferencePresenter;
import ab.screenrecorder.settings.ui.preferences.stop.inject.StopPreferencePresenter_MembersInjector;
import ab.screenrecorder.settings.ui.preferences.video.fragment.VideoSettingsFragment_MembersInjector;
import ab.screenrecorder.settings.ui.preferences.video.fragment.VideoSettingsPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

public final class DaggerSettingsComponent implements SettingsComponent {
    /**
     * Root provider: the preferences, the configs and the app context all derive from it, so it
     * has to be assigned first.
     */
    private Provider<Context> contextProvider;

    private Provider<SharedPreferences> preferencesProvider;

    private Provider<CameraConfig> cameraConfigProvider;

    private Provider<AppContext> appContextProvider;

    private Provider<CameraController> cameraControllerProvider;

    private Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Injector for the presenter from the activities package; it receives the camera config, the
     * camera controller and the analytics tracker.
     */
    private MembersInjector<CameraSettingsPresenter> cameraActivityInjector;

    private Provider<OverlayImageConfig> overlayImageConfigProvider;

    private MembersInjector<ImageOverlayState> overlayImageInjector;

    private Provider<TextConfig> overlayTextConfigProvider;

    private MembersInjector<TextOverlayPresenter> overlayTextInjector;

    private MembersInjector<SettingsChangeHandler> mainFragmentInjector;

    private MembersInjector<VideoSettingsPresenter> videoFragmentInjector;

    private MembersInjector<ImageSettingsPresenter> imageFragmentInjector;

    private MembersInjector<StopPreferencePresenter> stopFragmentInjector;

    /**
     * Injector for the presenter from the settings package, a different type with the same simple
     * name; it receives only analytics.
     */
    private MembersInjector<ab.screenrecorder.settings.ui.preferences.camera.settings.CameraSettingsPresenter> cameraFragmentInjector;

    /**
     * Every provider is created eagerly here, so the component is fully wired once build returns.
     */
    private DaggerSettingsComponent(SettingsComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static SettingsComponentBuilder builder() {
        return new SettingsComponentBuilder();
    }

    /**
     * Order matters because each create call captures the provider fields assigned so far. Moving
     * a line above a provider it uses would pass null, which trips the factory asserts when they
     * are enabled or otherwise fails on the first get.
     */
    private void initialize(final SettingsComponentBuilder builder) {

        // The DoubleCheck.provider wrapper is applied to the context, preferences, camera and analytics
        // providers, but not to the config factories, which rebuild their value from preferences
        // on every get.
        this.contextProvider =
                DoubleCheck.provider(ContextFactory.create(builder.applicationModule));

        this.preferencesProvider =
                DoubleCheck.provider(SharedPreferencesFactory.create(builder.applicationModule));

        this.cameraConfigProvider =
                CameraConfigFactory.create(builder.settingsModule, contextProvider, preferencesProvider);

        // The app context derives from the memoised context, and the camera controller derives
        // from the app context, so all three share one context.
        this.appContextProvider =
                DoubleCheck.provider(NotificationModule_ProvideAppContextFactory.create(builder.notificationModule, contextProvider));

        this.cameraControllerProvider =
                DoubleCheck.provider(CameraProvideFactory.create(builder.cameraModule, appContextProvider));

        this.analyticsProvider =
                DoubleCheck.provider(AnalyticsProvideFactory.create(builder.analyticsModule));

        // The camera config is not memoised, so each injection of this presenter sees the camera
        // preferences as they stand at that moment.
        this.cameraActivityInjector =
                CameraSettingsMembersInjector.create(cameraConfigProvider, cameraControllerProvider, analyticsProvider);

        this.overlayImageConfigProvider =
                OverlayImageConfigFactory.create(builder.settingsModule, contextProvider, preferencesProvider);

        this.overlayImageInjector =
                ImageOverlayStateInjector.create(overlayImageConfigProvider, analyticsProvider);

        this.overlayTextConfigProvider =
                OverlayTextSettingsFactory.create(builder.settingsModule, contextProvider, preferencesProvider);

        // The text overlay presenter gets both the built text config and the raw preferences.
        this.overlayTextInjector =
                TextOverlayPresenterMembersInjector.create(overlayTextConfigProvider, preferencesProvider, analyticsProvider);

        this.mainFragmentInjector =
                MainSettingsFragmentMembersInjector.create(preferencesProvider, analyticsProvider);

        this.videoFragmentInjector =
                VideoSettingsFragment_MembersInjector.create(analyticsProvider);

        this.imageFragmentInjector =
                ImageSettingsMembersInjector.create(analyticsProvider);

        this.stopFragmentInjector =
                StopPreferencePresenter_MembersInjector.create(analyticsProvider);

        this.cameraFragmentInjector =
                CameraSettingsPresenterMembersInjector.create(analyticsProvider);
    }

    /**
     * The fully qualified name selects the settings-package presenter rather than the imported one
     * from the activities package.
     */
    @Override
    public final void inject(ab.screenrecorder.settings.ui.preferences.camera.settings.CameraSettingsPresenter target) {
        this.cameraFragmentInjector.injectMembers(target);
    }

    @Override
    public final void inject(CameraSettingsPresenter target) {
        this.cameraActivityInjector.injectMembers(target);
    }

    @Override
    public final void inject(ImageSettingsPresenter target) {
        this.imageFragmentInjector.injectMembers(target);
    }

    @Override
    public final void inject(SettingsChangeHandler target) {
        this.mainFragmentInjector.injectMembers(target);
    }

    @Override
    public final void inject(ImageOverlayState target) {
        this.overlayImageInjector.injectMembers(target);
    }

    @Override
    public final void inject(TextOverlayPresenter target) {
        this.overlayTextInjector.injectMembers(target);
    }

    @Override
    public final void inject(StopPreferencePresenter target) {
        this.stopFragmentInjector.injectMembers(target);
    }

    @Override
    public final void inject(VideoSettingsPresenter target) {
        this.videoFragmentInjector.injectMembers(target);
    }

    /**
     * Only AppModule has a setter; the other modules stay null until build substitutes default
     * instances.
     */
    public static final class SettingsComponentBuilder {
        AppModule applicationModule;

        SettingsModule settingsModule;

        NotificationModule notificationModule;

        CameraModule cameraModule;

        AnalyticsModule analyticsModule;

        private SettingsComponentBuilder() {
        }

        public final SettingsComponentBuilder appModule(AppModule applicationModule) {
            // A null module fails here at once instead of at build.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public final SettingsComponent build() {
            // AppModule is required because the context and the preferences come from it; without
            // it build throws an IllegalStateException naming the class.
            if (applicationModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Default modules are created on each build, so components built from separate
            // builders do not share them.
            if (this.settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            if (this.notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            if (this.cameraModule == null) {
                this.cameraModule = new CameraModule();
            }
            if (this.analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            return new DaggerSettingsComponent(this);
        }
    }
}
