/*
 * Logs each change of the magic button switch under "show_magic_button" and always accepts it;
 * handler.analytics must already be injected.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import android.preference.Preference;

final class MagicButtonChangeListener implements Preference.OnPreferenceChangeListener
{
    final SettingsChangeHandler handler;

    MagicButtonChangeListener(SettingsChangeHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        handler.analytics.logSettingChanged("show_magic_button", newValue.toString());
        return true;
    }
}
