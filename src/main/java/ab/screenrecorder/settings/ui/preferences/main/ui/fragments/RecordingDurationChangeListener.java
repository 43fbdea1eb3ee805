/*
 * Logs each change of the recording duration switch under "show_recording_duration" and always
 * accepts it; handler.analytics must already be injected.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import android.preference.Preference;

final class RecordingDurationChangeListener implements Preference.OnPreferenceChangeListener
{
    final SettingsChangeHandler handler;

    RecordingDurationChangeListener(SettingsChangeHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        handler.analytics.logSettingChanged("show_recording_duration", newValue.toString());
        return true;
    }
}
