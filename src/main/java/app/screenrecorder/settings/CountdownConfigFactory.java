/*
 * Reads whether the countdown is on and how many seconds it lasts, and returns a new
 * CountdownConfig on each get. Both preference keys and their defaults come from resources, so the
 * context is needed alongside the preferences.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.R;
import app.screenrecorder.settings.SettingsModule.CountdownConfig;
import ab.utils.NumberParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

public final class CountdownConfigFactory implements Factory {
    private final SettingsModule settingsModule;

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private CountdownConfigFactory(
            SettingsModule settingsModule,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> preferencesProvider) {
        assert settingsModule != null;
        this.settingsModule = settingsModule;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static Factory<CountdownConfig> create(
            SettingsModule settingsModule,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new CountdownConfigFactory(settingsModule, contextProvider, preferencesProvider);
    }

    @Override
    public final CountdownConfig get() {
        Context context = contextProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        // A missing key falls back to the resource boolean, so a fresh install follows the
        // resource value.
        boolean enabled = preferences.getBoolean(
                context.getString(R.string.pref_enable_countdown),
                context.getResources().getBoolean(R.bool.default_show_countdown));
        // The timer value only counts while the countdown is enabled
        int seconds;
        if (enabled) {
            // The timer is stored as a string and has to be parsed. The integer resource serves
            // both as the default stored string and as the fallback passed to parseOrDefault, so a
            // stored "10" yields 10.
            String key = context.getString(R.string.pref_countdown_timer_value);
            int defaultSeconds = context.getResources().getInteger(R.integer.default_countdown_timer);
            seconds = NumberParser.parseOrDefault(
                    preferences.getString(key, String.valueOf(defaultSeconds)),
                    defaultSeconds);
        } else {
            // When disabled the seconds are 0 whatever is stored, so consumers see enabled false
            // together with a timer of 0.
            seconds = 0;
        }
        return Preconditions.checkNotNull(
                new CountdownConfig(enabled, seconds),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
