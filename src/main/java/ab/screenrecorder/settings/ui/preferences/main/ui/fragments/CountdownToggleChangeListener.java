/*
 * Logs each change of the countdown switch under "show_countdown" through the shared handler's
 * analytics and always accepts it, so handler.analytics must be injected first.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import android.preference.Preference;

final class CountdownToggleChangeListener implements Preference.OnPreferenceChangeListener
{
    final SettingsChangeHandler handler;

    CountdownToggleChangeListener(SettingsChangeHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        handler.analytics.logSettingChanged("show_countdown", newValue.toString());
        return true;
    }
}
