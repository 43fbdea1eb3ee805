/*
 * Answers whether the recording duration should be shown, asking ShowRecordingDurationPreference
 * to read the flag from shared preferences on each get() call. The primitive result is boxed to
 * fit Factory<Boolean>, and instances come only from create().
 */
package app.screenrecorder.settings;

import ab.screenrecorder.settings.ui.preferences.main.ShowRecordingDurationPreference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowRecordingDurationFactory implements Factory<Boolean> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private ShowRecordingDurationFactory(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    // Boolean.valueOf returns one of two shared Boolean instances and never null, so this check
    // cannot fail here.
    return Preconditions.checkNotNull(
        Boolean.valueOf(ShowRecordingDurationPreference.isShowDurationEnabled(preferencesProvider.get())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ShowRecordingDurationFactory(module, preferencesProvider);
  }
}
