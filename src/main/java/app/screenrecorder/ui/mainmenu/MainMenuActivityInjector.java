/*
 * Fills a MenuNavigator's six dependency fields from Dagger providers. The constructor is private,
 * so the static create factory is the only way to build the injector. The injector keeps one
 * Provider per field. Each injectMembers call asks every provider once and writes the results into
 * the navigator's fields. The navigator must already exist; this class only sets its members.
 */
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
 * Implements the raw MembersInjector type, so create's typed return is an unchecked conversion,
 * and injectMembers takes a plain Object and casts it.
 */
public final class MainMenuActivityInjector implements MembersInjector {
  private final Provider<ThemePreference> themePreference;

  private final Provider<AnalyticsTracker> analytics;

  private final Provider<PlusOneController> plusOneController;

  private final Provider<ShareDialog> shareDialog;

  private final Provider<TranslateDialog> translateDialog;

  private final Provider<RateDialog> rateDialog;

  private MainMenuActivityInjector(Provider<ThemePreference> themePreference, Provider<AnalyticsTracker> analytics, Provider<PlusOneController> plusOneController, Provider<ShareDialog> shareDialog, Provider<TranslateDialog> translateDialog, Provider<RateDialog> rateDialog) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert themePreference != null;
    this.themePreference = themePreference;
    assert analytics != null;
    this.analytics = analytics;
    assert plusOneController != null;
    this.plusOneController = plusOneController;
    assert shareDialog != null;
    this.shareDialog = shareDialog;
    assert translateDialog != null;
    this.translateDialog = translateDialog;
    assert rateDialog != null;
    this.rateDialog = rateDialog;
  }

  public static MembersInjector<MenuNavigator> create(Provider<ThemePreference> themePreference, Provider<AnalyticsTracker> analytics, Provider<PlusOneController> plusOneController, Provider<ShareDialog> shareDialog, Provider<TranslateDialog> translateDialog, Provider<RateDialog> rateDialog) {
    return new MainMenuActivityInjector(themePreference, analytics, plusOneController, shareDialog, translateDialog, rateDialog);
  }

  @Override
  public final void injectMembers(Object instance) {
    // A wrong type fails here with ClassCastException, while null passes the cast and is caught by
    // the check below.
    MenuNavigator navigator = (MenuNavigator)instance;
    if (navigator == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    navigator.themePreference = themePreference.get();
    navigator.analytics = analytics.get();
    // The plusOneController provider fills the navigator field named plusOneHelper.
    navigator.plusOneHelper = plusOneController.get();
    navigator.shareDialog = shareDialog.get();
    navigator.translateDialog = translateDialog.get();
    navigator.rateDialog = rateDialog.get();
  }
}
