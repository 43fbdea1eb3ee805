package app.screenrecorder.views;

import app.screenrecorder.settings.SettingsModule;

/**
 * View contract for the text overlay preview: its text, colours, size, style and whole text settings.
 */
public interface PreferencesView extends PreferenceHost {
    void setText(String text);
    void setTextColor(int argbColor);
    void setTextBackgroundColor(int argbColor);
    void setTextSize(int sizeSp);
    void setTextStyle(boolean bold, boolean italic);
    void setTextSettings(SettingsModule.TextConfig textSettings);
}
