package app.screenrecorder.ui.mainmenu;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.application.ThemePreference;
import ab.screenrecorder.mainmenu.ui.dialogs.RateDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.TranslateDialog;
import ab.screenrecorder.share.PlusOneController;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the six injected fields of a MenuNavigator, each from its own provider.
 */
public final class MainMenuActivityInjector implements MembersInjector {
  private final Provider<ThemePreference> application;

  private final Provider<AnalyticsTracker> preferences;

  private final Provider<PlusOneController> recorder;

  private final Provider<ShareDialog> shareDialog;

  private final Provider<TranslateDialog> translateDialog;

  private final Provider<RateDialog> rateDialog;

  /**
   * Provider names do not match their types; each provider feeds the field whose type it yields,
   * as listed in injectMembers.
   */
  private MainMenuActivityInjector(Provider<ThemePreference> application, Provider<AnalyticsTracker> preferences, Provider<PlusOneController> recorder, Provider<ShareDialog> shareDialog, Provider<TranslateDialog> translateDialog, Provider<RateDialog> rateDialog) {
    assert application != null;
    this.application = application;
    assert preferences != null;
    this.preferences = preferences;
    assert recorder != null;
    this.recorder = recorder;
    assert shareDialog != null;
    this.shareDialog = shareDialog;
    assert translateDialog != null;
    this.translateDialog = translateDialog;
    assert rateDialog != null;
    this.rateDialog = rateDialog;
  }

  /**
   * Factory; returns the injector typed for MenuNavigator so callers need no cast.
   */
  public static MembersInjector<MenuNavigator> create(Provider<ThemePreference> application, Provider<AnalyticsTracker> preferences, Provider<PlusOneController> recorder, Provider<ShareDialog> shareDialog, Provider<TranslateDialog> translateDialog, Provider<RateDialog> rateDialog) {
    return new MainMenuActivityInjector(application, preferences, recorder, shareDialog, translateDialog, rateDialog);
  }

  @Override
  public final void injectMembers(Object guiceObject) {
    // A non-MenuNavigator argument fails here with ClassCastException before the null check runs.
    MenuNavigator navigator = (MenuNavigator)guiceObject;
    if (navigator == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so any scoping of these values is decided by the
    // providers.
    navigator.appState = application.get();
    navigator.analytics = preferences.get();
    navigator.plusOneHelper = recorder.get();
    navigator.shareDialog = shareDialog.get();
    navigator.translateDialog = translateDialog.get();
    navigator.rateDialog = rateDialog.get();
  }
}
