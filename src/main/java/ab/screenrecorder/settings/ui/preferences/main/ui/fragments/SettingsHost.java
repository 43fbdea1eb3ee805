/*
 * Empty marker type through which SettingsChangeHandler refers to its host.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

interface SettingsHost
{
}
