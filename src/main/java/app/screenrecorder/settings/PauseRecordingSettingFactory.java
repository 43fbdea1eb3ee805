/*
 * Wraps shared preferences in a BooleanPreference bound to the "pause_recording" key with a
 * default of true, creating a fresh wrapper on every get() call. No value is read here; only the
 * preferences, key and default are handed over.
 */
package app.screenrecorder.settings;

import android.content.SharedPreferences;

import app.pref.BooleanPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PauseRecordingSettingFactory implements Factory<BooleanPreference> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private PauseRecordingSettingFactory(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    SharedPreferences preferences = preferencesProvider.get();
    // The key is a literal rather than a resource string; renaming it would point the wrapper at a
    // different stored entry, and the default of true would apply again.
    return Preconditions.checkNotNull(
        new BooleanPreference(preferences, "pause_recording", true),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BooleanPreference> create(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PauseRecordingSettingFactory(module, preferencesProvider);
  }
}
