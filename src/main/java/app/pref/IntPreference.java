package app.pref;

import android.content.SharedPreferences;

/**
 * An int stored under one key, with the default used while it is unset.
 */
public class IntPreference {
  private final SharedPreferences preferences;
  private final String key;
  private final int defaultValue;

  public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public int getValue() {
    return preferences.getInt(key, defaultValue);
  }

  public void setValue(int value) {
    preferences.edit().putInt(key, value).apply();
  }

  public boolean hasValue() {
    // True once any value is stored under the key, even one equal to the default; getValue cannot
    // tell these apart.
    return preferences.contains(key);
  }
}
