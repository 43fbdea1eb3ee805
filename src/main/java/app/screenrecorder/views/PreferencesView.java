package app.screenrecorder.views;

import app.screenrecorder.settings.SettingsModule;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * View contract for a preference row, with title, summary, icon, toggle and text settings.
 */
public interface PreferencesView extends PreferenceHost {
    void setTitle(String title);
    void setTitleRes(@StringRes int titleRes);
    void setSummaryRes(@StringRes int summaryRes);
    void setIconRes(@DrawableRes int iconRes);
    /**
     * The second flag picks whether the toggle shows as a checkbox.
     */
    void setToggle(boolean checked, boolean checkBox);
    void setTextSettings(SettingsModule.TextConfig textSettings);
}
