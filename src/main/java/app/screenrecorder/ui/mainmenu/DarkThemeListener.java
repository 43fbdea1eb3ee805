/*
 * Handles the drawer's dark-theme switch: it stores LIGHT or DARK through the activity's
 * navigator, then restarts MenuActivity so the new theme is picked up.
 */
package app.screenrecorder.ui.mainmenu;

import android.content.Intent;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;

final class DarkThemeListener implements OnCheckedChangeListener {
  private final MenuActivity activity;

  DarkThemeListener(MenuActivity activity) {
    this.activity = activity;
  }

  @Override public final void a(boolean enabled) {
    MenuNavigator navigator = activity.navigator;
    if (enabled) {
      navigator.themePreference.setTheme(MenuNavigator.DARK);
    } else {
      navigator.themePreference.setTheme(MenuNavigator.LIGHT);
    }
    // A restart is needed because MenuActivity applies its theme only in onCreate; the running
    // instance keeps the old one.
    activity.finish();
    activity.startActivity(new Intent(activity, MenuActivity.class));
  }
}
