/*
 * An edit-text preference holding the camera overlay opacity as a percent string under
 * "pref_camera_opacity", defaulting to "100". Each constructor runs setup, which sets the key and
 * default, shows the stored text with a percent sign as the summary, and attaches a
 * RangeInputFilter to the edit box. The static getOpacity reads the same key and parses it,
 * falling back to 100. The public updateSummary lets callers refresh the shown text after a new
 * value is chosen.
 */
package ab.screenrecorder.widgets;

import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;
import ab.utils.NumberParser;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Locale;

/**
 * Settings preference for configuring the camera overlay's opacity.
 */

public class CameraOpacityPreference extends EditTextPreference {

    private static final String defaultValue = String.valueOf(100);

    public CameraOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    public CameraOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public CameraOpacityPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CameraOpacityPreference(Context context) {
        super(context);
        setup();
    }

    public static int getOpacity(final Context context) {
        return NumberParser.parseOrDefault(getStoredValue(context), 100);
    }

    public void updateSummary(String value) {
        setSummary(formatPercent(value));
    }

    private static String getStoredValue(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_camera_opacity", defaultValue);
    }

    private void setup() {
        setKey("pref_camera_opacity");
        setDefaultValue(defaultValue);
        // The summary shows the stored text as is, without parsing, so it matches what the user
        // typed.
        updateSummary(getStoredValue(getContext()));

        EditText editText = getEditText();
        editText.setFilters(new InputFilter[]{
                new RangeInputFilter()
        });
    }

    private String formatPercent(final String percent) {
        // For example, "75" becomes "75 %"; the %% produces a literal percent sign.
        return String.format(Locale.getDefault(), "%s %%", percent);
    }
}
