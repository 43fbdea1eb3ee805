/*
 * Reads and writes the theme int stored under app_theme_pref. An unset key is read as 1, and any
 * stored value other than 2 counts as not dark.
 */
package app.screenrecorder.application;

import android.content.SharedPreferences;

/**
 * The app theme stored as an int: 1 light, 2 dark.
 */
public final class ThemePreference {
  private static final String KEY = "app_theme_pref";
  private static final int DARK = 2;
  private final SharedPreferences preferences;

  public ThemePreference(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public boolean isDarkTheme() {
    return preferences.getInt(KEY, 1) == DARK;
  }

  /**
   * apply writes asynchronously; the value is stored exactly as given.
   */
  public void setTheme(int theme) {
    preferences.edit().putInt(KEY, theme).apply();
  }
}
