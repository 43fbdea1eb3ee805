/*
 * The contract of the main-menu graph: members injection for the service, the media list fragment
 * and two same-named navigator types from different packages, plus direct reads of show-touches,
 * premium and analytics.
 */
package app.screenrecorder.mainmenu;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.mainmenu.services.MainMenuService;
import app.screenrecorder.mainmenu.ui.fragments.MediaListFragment;

public interface MainMenuComponent {

  void injectService(MainMenuService mainMenuService);

  void injectFragment(MediaListFragment menuFragment);

  void injectNavigator(app.screenrecorder.ui.mainmenu.MenuNavigator mainMenuActivity);

  void injectNavigator(ab.screenrecorder.mainmenu.ui.activities.MenuNavigator navigator);

  boolean isShowTouchesEnabled();

  boolean isPremium();

  AnalyticsTracker getAnalytics();
}
