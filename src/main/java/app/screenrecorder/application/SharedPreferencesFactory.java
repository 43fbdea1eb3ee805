/*
 * Opens the default shared preferences on each get, using the application context that AppModule
 * holds.
 */
package app.screenrecorder.application;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;

/**
 * The default preferences, the same file the settings screens write.
 */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private SharedPreferencesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // getDefaultSharedPreferences names the file after the package, so every caller shares one
    // preferences file.
    return PreferenceManager.getDefaultSharedPreferences(module.context);
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new SharedPreferencesFactory(module);
  }
}
