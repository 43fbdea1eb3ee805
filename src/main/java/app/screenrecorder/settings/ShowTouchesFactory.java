/*
 * Answers whether screen touches should be shown, reading the flag through ShowTouchesPreference
 * on every get() call so a changed preference is seen at once. The primitive result is boxed for
 * Factory<Boolean>; instances come only from create().
 */
package app.screenrecorder.settings;

import ab.screenrecorder.settings.ui.preferences.main.ShowTouchesPreference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowTouchesFactory implements Factory<Boolean> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private ShowTouchesFactory(SettingsModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    // The boxed value from Boolean.valueOf is never null, so this check always passes.
    return Preconditions.checkNotNull(
        Boolean.valueOf(ShowTouchesPreference.isShowTouchesEnabled(preferencesProvider.get())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ShowTouchesFactory(module, preferencesProvider);
  }
}
