/*
 * Logs each change of the magic button border switch under "show_magic_button_border" and always
 * accepts it; handler.analytics must already be injected.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import android.preference.Preference;

final class MagicButtonBorderChangeListener implements Preference.OnPreferenceChangeListener
{
    final SettingsChangeHandler handler;

    MagicButtonBorderChangeListener(SettingsChangeHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        handler.analytics.logSettingChanged("show_magic_button_border", newValue.toString());
        return true;
    }
}
