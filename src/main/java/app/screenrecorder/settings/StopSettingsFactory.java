/*
 * Collects the ways a recording can be stopped into one SettingsModule.ConfigPair: a power-off
 * flag, a shake config with its on flag and sensitivity, and a timer config with its on flag and
 * duration. Each get() reads every value from shared preferences, falling back to resource
 * defaults for keys never stored, and builds new config objects, so nothing is cached between
 * calls.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.stop.PowerOffPreference;
import ab.screenrecorder.settings.ui.preferences.stop.ShakeSensitivityPreference;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StopSettingsFactory implements Factory<SettingsModule.ConfigPair> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private StopSettingsFactory(SettingsModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsModule.ConfigPair get() {
    Context context = contextProvider.get();
    SharedPreferences preferences = preferencesProvider.get();
    boolean stopOnPowerOff = PowerOffPreference.isEnabled(preferences);
    // An unstored key falls back to a boolean resource; once the user writes the preference, the
    // stored value wins.
    boolean stopByShake = preferences.getBoolean(context.getString(R.string.pref_stop_by_shake),
        context.getResources().getBoolean(R.bool.default_shake_to_stop));
    // Sensitivity is read whatever stopByShake holds, so ShakeConfig carries the stored
    // sensitivity even while shaking is off.
    int shakeSensitivity = ShakeSensitivityPreference.getSensitivity(preferences);
    SettingsModule.ConfigPair.ShakeConfig shakeConfig =
        new SettingsModule.ConfigPair.ShakeConfig(stopByShake, shakeSensitivity);
    boolean stopByTime = preferences.getBoolean(context.getString(R.string.pref_stop_by_time),
        context.getResources().getBoolean(R.bool.default_stop_by_time));
    int stopTimerValue;
    // The duration is parsed only when stopping by time is on; otherwise it is forced to 0, so a
    // stored duration is ignored while the timer is off.
    if (stopByTime) {
      String key = context.getString(R.string.pref_stop_timer_value);
      String defaultValue = context.getString(R.string.default_stop_timer);
      // The duration is stored as a string, and the resource default parsed as an int is passed as
      // the fallback. Integer.parseInt runs before the call, so a non-numeric default resource
      // would throw NumberFormatException even when the stored value is fine.
      stopTimerValue = NumberParser.parseOrDefault(preferences.getString(key, defaultValue),
          Integer.parseInt(defaultValue));
    } else {
      stopTimerValue = 0;
    }
    SettingsModule.ConfigPair.TimerConfig timerConfig =
        new SettingsModule.ConfigPair.TimerConfig(stopByTime, stopTimerValue);
    return Preconditions.checkNotNull(
        new SettingsModule.ConfigPair(stopOnPowerOff, shakeConfig, timerConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsModule.ConfigPair> create(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new StopSettingsFactory(module, contextProvider, preferencesProvider);
  }
}
