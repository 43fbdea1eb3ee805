/*
 * Wraps the result of the shared preferences provider in a new ThemePreference on each get. The
 * AppModule that create receives is not kept; only the preferences provider is used.
 */
package app.screenrecorder.application;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemePreferenceFactory implements Factory<ThemePreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private ThemePreferenceFactory(Provider<SharedPreferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ThemePreference get() {
    // A new wrapper each time costs little, because the state lives in the preferences file.
    return new ThemePreference(preferencesProvider.get());
  }

  public static Factory<ThemePreference> create(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ThemePreferenceFactory(preferencesProvider);
  }
}
