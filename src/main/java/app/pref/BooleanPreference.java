package app.pref;

import android.content.SharedPreferences;

/**
 * A boolean stored under one key, with the default used while it is unset.
 */
public class BooleanPreference {
  private final SharedPreferences preferences;
  private final String key;
  private final boolean defaultValue;

  public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public boolean getValue() {
    return preferences.getBoolean(key, defaultValue);
  }

  public void setValue(boolean value) {
    // apply writes to disk in the background, but getValue right after already returns the new
    // value.
    preferences.edit().putBoolean(key, value).apply();
  }

  public boolean hasValue() {
    return preferences.contains(key);
  }
}
