package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import android.preference.Preference;

/**
 * Records show_camera changes and always accepts the new value.
 */
final class ShowCameraChangeListener implements Preference.OnPreferenceChangeListener
{
    final SettingsChangeHandler handler;

    ShowCameraChangeListener(SettingsChangeHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        handler.analytics.logSettingChanged("show_camera", newValue.toString());
        return true;
    }
}
