/*
 * Builds and holds the main-menu object graph. The Builder collects the modules, initialize links
 * each binding into a chain of Providers, and the inject and getter methods read from those
 * providers. A provider wrapped in DoubleCheck keeps one instance per component, so two components
 * built separately do not share it. MainMenuService builds a new component on every start command,
 * and OverlayMenuView may build one of its own. Unwrapped bindings run their factory again on
 * every get(), so each injection or getter call receives a fresh value from them. Only
 * applicationModule is required; build() fills every other missing module with a
 * default-constructed instance.
 */
package app.screenrecorder.mainmenu;

import app.screenrecorder.ads.AdsModule;
import app.screenrecorder.ads.AdsProvider;
import app.screenrecorder.ads.AdsProviderFactory;
import ab.screenrecorder.analytics.AnalyticsModule;
import ab.screenrecorder.analytics.AnalyticsProvideFactory;
import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.application.ContextFactory;
import app.screenrecorder.application.SharedPreferencesFactory;
import app.screenrecorder.application.VideoMetadataRetrieverFactory;
import app.screenrecorder.application.ThemePreference;
import app.screenrecorder.application.ThemePreferenceFactory;
import app.screenrecorder.billing.BillingModule;
import app.screenrecorder.billing.IabHelperFactory;
import app.screenrecorder.billing.PremiumFactory;
import app.screenrecorder.mainmenu.services.MainMenuService;
import app.screenrecorder.mainmenu.services.MainMenuService_MembersInjector;
import ab.screenrecorder.mainmenu.ui.dialogs.RateDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.TextInputDialogs;
import ab.screenrecorder.mainmenu.ui.dialogs.TranslateDialog;
import app.screenrecorder.mainmenu.ui.fragments.FileSortHelper;
import app.screenrecorder.mainmenu.ui.fragments.MediaListFragmentFactory;
import app.screenrecorder.notification.NotificationModule;
import app.screenrecorder.notification.NotificationModule_ProvideThumbnailNotifierFactory;
import app.screenrecorder.notification.ThumbnailNotifier;
import app.screenrecorder.settings.ImageSaveLocationFactory;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.settings.ShowTouchesFactory;
import app.screenrecorder.settings.VideoSettingsFactory;
import app.screenrecorder.settings.SettingsModule.CaptureConfig;
import ab.screenrecorder.share.PlusOneController;
import ab.screenrecorder.share.PlusOneModule;
import ab.screenrecorder.share.PlusOneModule_ProvideControllerFactory;
import ab.screenrecorder.share.PlusOneModule_ProvidePlusOneButtonFactory;
import ab.screenrecorder.storage.ImageSaver;
import ab.screenrecorder.storage.ImageSaverFactory;
import ab.screenrecorder.storage.StorageModule;
import ab.screenrecorder.storage.VideoStore;
import ab.screenrecorder.storage.VideoStoreFactory;
import app.screenrecorder.ui.mainmenu.MainMenuActivityInjector;
import ab.screenrecorder.util.VideoMetadataRetriever;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.plus.PlusOneButton;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DaggerMainMenuComponent implements MainMenuComponent {
  private Provider<SharedPreferences> sharedPreferences;
  private Provider<Boolean> touchesSetting;
  private Provider<Context> context;
  private Provider<com.a.a.a.a.c_2> billingClient;
  /**
   * Unscoped and built from the unscoped billingClient, so every isPremium call runs both
   * factories again; adProvider and mediaListInjector also take this provider.
   */
  private Provider<Boolean> premiumStatus;
  private Provider<AnalyticsTracker> analytics;
  private Provider<AdsProvider> adProvider;
  private Provider<VideoMetadataRetriever> metadataRetriever;
  private Provider<ThumbnailNotifier> thumbnailNotifier;
  /**
   * Built from the three scoped providers that match MainMenuService's analytics,
   * thumbnailNotifier and adProvider fields, so repeated injections from one component hand out
   * the same three instances.
   */
  private MembersInjector<MainMenuService> serviceInjector;
  private Provider<ThemePreference> themePreference;
  private Provider<PlusOneButton> plusOneButton;
  private Provider<PlusOneController> plusOneController;
  private Provider<ShareDialog> shareDialogProvider;
  private Provider<TranslateDialog> translateDialogProvider;
  private Provider<RateDialog> rateDialogProvider;
  /**
   * Used for the MenuNavigator in app.screenrecorder.ui.mainmenu; the same-named type in the other
   * package is filled by hand in the second injectNavigator.
   */
  private MembersInjector<app.screenrecorder.ui.mainmenu.MenuNavigator> navigatorInjector;
  private Provider<CaptureConfig> settingsStore;
  private Provider<VideoStore> storageHelper;
  private Provider<ImageSaver> mediaHelper;
  private Provider<File> imageDir;
  private Provider<TextInputDialogs> textInputDialogsProvider;
  private Provider<FileSortHelper> fileSortHelperProvider;
  private MembersInjector<app.screenrecorder.mainmenu.ui.fragments.MediaListFragment>
      mediaListInjector;

  /**
   * Reached only through Builder.build, which has already set every module; the assert runs only
   * when the JVM is started with -ea.
   */
  private DaggerMainMenuComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory keeps the Provider object it is given, so a field must be assigned
   * before any later line passes it on. For example, touchesSetting and themePreference read
   * sharedPreferences, which is assigned first.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wrapping a factory in DoubleCheck.provider is applied only to some bindings; the unwrapped ones, such
    // as billingClient and premiumStatus, build a new value on each get().
    this.sharedPreferences =
        DoubleCheck.provider(SharedPreferencesFactory.create(builder.applicationModule));
    this.touchesSetting = ShowTouchesFactory.create(builder.settingsModule, sharedPreferences);
    this.context = DoubleCheck.provider(ContextFactory.create(builder.applicationModule));
    // Needs context, which is assigned on the line above.
    this.billingClient = IabHelperFactory.create(builder.billingModule, context);
    this.premiumStatus = PremiumFactory.create(builder.billingModule, billingClient);
    this.analytics = DoubleCheck.provider(AnalyticsProvideFactory.create(builder.analyticsModule));
    // Scoped, so one AdsProvider per component, built from context and premiumStatus.
    this.adProvider =
        DoubleCheck.provider(AdsProviderFactory.create(builder.adsModule, context, premiumStatus));
    this.metadataRetriever = DoubleCheck.provider(VideoMetadataRetrieverFactory.create(builder.applicationModule));
    // Shares the scoped metadataRetriever with mediaListInjector inside one component.
    this.thumbnailNotifier =
        DoubleCheck.provider(
            NotificationModule_ProvideThumbnailNotifierFactory.create(
                builder.notificationModule, metadataRetriever));
    this.serviceInjector =
        MainMenuService_MembersInjector.create(analytics, thumbnailNotifier, adProvider);
    this.themePreference = DoubleCheck.provider(ThemePreferenceFactory.create(builder.applicationModule, sharedPreferences));
    this.plusOneButton =
        PlusOneModule_ProvidePlusOneButtonFactory.create(builder.plusOneModule);
    this.plusOneController =
        PlusOneModule_ProvideControllerFactory.create(
            builder.plusOneModule, plusOneButton, sharedPreferences);
    // The three dialog providers are unscoped, so each navigator injection receives new dialogs
    // that all hold the one scoped analytics tracker.
    this.shareDialogProvider = ShareDialogFactory.create(builder.mainMenuModule, analytics);
    this.translateDialogProvider =
        TranslateDialogFactory.create(builder.mainMenuModule, analytics);
    this.rateDialogProvider = RateDialogFactory.create(builder.mainMenuModule, analytics);
    this.navigatorInjector =
        MainMenuActivityInjector.create(
            themePreference,
            analytics,
            plusOneController,
            shareDialogProvider,
            translateDialogProvider,
            rateDialogProvider);
    // settingsStore and imageDir are unscoped, so every fragment injection runs their factories
    // again against the shared SharedPreferences.
    this.settingsStore =
        VideoSettingsFactory.create(builder.settingsModule, context, sharedPreferences);
    this.storageHelper =
        DoubleCheck.provider(VideoStoreFactory.create(builder.storageModule, context));
    this.mediaHelper =
        DoubleCheck.provider(ImageSaverFactory.create(builder.storageModule, context));
    this.imageDir =
        ImageSaveLocationFactory.create(builder.settingsModule, sharedPreferences);
    // Scoped: one TextInputDialogs and one FileSortHelper per component, reused by every fragment
    // it injects.
    this.textInputDialogsProvider = DoubleCheck.provider(DialogFactory.create(builder.mainMenuModule));
    this.fileSortHelperProvider =
        DoubleCheck.provider(
            app.screenrecorder.mainmenu.MenuFragmentFactory.create(
                builder.mainMenuModule, analytics));
    this.mediaListInjector =
        MediaListFragmentFactory.create(
            settingsStore,
            storageHelper,
            metadataRetriever,
            mediaHelper,
            imageDir,
            premiumStatus,
            analytics,
            textInputDialogsProvider,
            fileSortHelperProvider,
            adProvider);
  }

  @Override
  public void injectService(MainMenuService mainMenuService) {
    serviceInjector.injectMembers(mainMenuService);
  }

  @Override
  public void injectFragment(
      app.screenrecorder.mainmenu.ui.fragments.MediaListFragment menuFragment) {
    mediaListInjector.injectMembers(menuFragment);
  }

  @Override
  public void injectNavigator(
      app.screenrecorder.ui.mainmenu.MenuNavigator mainMenuActivity) {
    navigatorInjector.injectMembers(mainMenuActivity);
  }

  /**
   * Fills the fields directly rather than through a MembersInjector. themeProvider and analytics
   * come from scoped providers, so they are the same objects on each call; the controller and the
   * three dialogs are new each time.
   */
  @Override
  public void injectNavigator(ab.screenrecorder.mainmenu.ui.activities.MenuNavigator navigator) {
    navigator.themeProvider = themePreference.get();
    navigator.analytics = analytics.get();
    navigator.plusOneHelper = plusOneController.get();
    navigator.shareDialog = shareDialogProvider.get();
    navigator.translateDialog = translateDialogProvider.get();
    navigator.rateDialog = rateDialogProvider.get();
  }

  @Override
  public boolean isShowTouchesEnabled() {
    // Runs ShowTouchesFactory again on every call, then unboxes the Boolean.
    return touchesSetting.get();
  }

  @Override
  public boolean isPremium() {
    // Unscoped, so each call also rebuilds billingClient before computing the value.
    return premiumStatus.get();
  }

  @Override
  public AnalyticsTracker getAnalytics() {
    return analytics.get();
  }

  /**
   * Only applicationModule and plusOneModule have setters; the other module fields are
   * package-private, and build() gives each a default instance when it is left null.
   */
  public static final class Builder {
    AppModule applicationModule;
    SettingsModule settingsModule;
    BillingModule billingModule;
    AnalyticsModule analyticsModule;
    AdsModule adsModule;
    NotificationModule notificationModule;
    /**
     * A public field can be assigned directly, which skips the null check in the setter; build()
     * still replaces a null value with a default.
     */
    public PlusOneModule plusOneModule;
    MainMenuModule mainMenuModule;
    StorageModule storageModule;

    private Builder() {}

    public Builder applicationModule(
        AppModule applicationModule) {
      // Rejects null when the value is set, so a missing module fails here rather than later
      // inside a factory.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder plusOneModule(PlusOneModule plusOneModule) {
      this.plusOneModule = Preconditions.checkNotNull(plusOneModule);
      return this;
    }

    public MainMenuComponent build() {
      // This is the one module with no default, because context and SharedPreferences come from
      // it; leaving it unset makes build() throw.
      if (applicationModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (plusOneModule == null) {
        this.plusOneModule = new PlusOneModule();
      }
      if (mainMenuModule == null) {
        this.mainMenuModule = new MainMenuModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerMainMenuComponent(this);
    }
  }
}
