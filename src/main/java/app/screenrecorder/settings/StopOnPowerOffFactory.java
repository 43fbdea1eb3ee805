/*
 * Derives the stop-on-power-off flag from an already built SettingsModule.ConfigPair instead of
 * reading preferences itself, so it always matches the power-off field of the pair that the
 * injected provider returns.
 */
package app.screenrecorder.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StopOnPowerOffFactory implements Factory<Boolean> {
  private final SettingsModule module;

  private final Provider<SettingsModule.ConfigPair> stopSettingsProvider;

  private StopOnPowerOffFactory(SettingsModule module,
      Provider<SettingsModule.ConfigPair> stopSettingsProvider) {
    assert module != null;
    this.module = module;
    assert stopSettingsProvider != null;
    this.stopSettingsProvider = stopSettingsProvider;
  }

  @Override
  public Boolean get() {
    // Each call asks the provider for a pair and reads only its stopOnPowerOff field; a null pair
    // would throw here before the check is reached.
    return Preconditions.checkNotNull(
        Boolean.valueOf(stopSettingsProvider.get().stopOnPowerOff),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(SettingsModule module,
      Provider<SettingsModule.ConfigPair> stopSettingsProvider) {
    return new StopOnPowerOffFactory(module, stopSettingsProvider);
  }
}
