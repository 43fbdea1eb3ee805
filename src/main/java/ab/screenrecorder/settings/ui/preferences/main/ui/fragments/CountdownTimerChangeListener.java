/*
 * Checks a new countdown timer value and logs it. The text goes through
 * NumberParser.parseOrDefault with 3 as the default, and the change is accepted only if the result
 * is above zero.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import ab.utils.NumberParser;

import android.preference.Preference;

final class CountdownTimerChangeListener implements Preference.OnPreferenceChangeListener
{
    final SettingsChangeHandler handler;

    CountdownTimerChangeListener(SettingsChangeHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        int seconds = NumberParser.parseOrDefault(newValue.toString(), 3);

        // Logging runs before the check, so rejected values such as "0" are logged too.
        handler.analytics.logSettingChanged("countdown_timer_secs", newValue.toString());
        return seconds > 0;
    }
}
