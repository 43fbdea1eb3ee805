/*
 * Edit-text preference that holds the camera overlay opacity as a percent string under a fixed
 * key, defaulting to "100". init sets the icon, key and default, shows the stored value with a
 * percent sign as the summary, and attaches RangeInputFilter to the text field. getOpacity turns
 * the stored string into an int for callers, and the settings fragment reuses setOpacitySummary
 * when the value changes.
 */
package ab.screenrecorder.settings.ui.preferences.camera;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;
import ab.screenrecorder.util.TintedDrawables;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Determines the opacity of the camera preview overlay.
 */
public class CameraOpacityPreference extends EditTextPreference {
    /**
     * Preference key.
     */
    private static final String KEY = "pref_camera_opacity";

    /**
     * Opacity is 100% by default.
     */
    private static final String DEFAULT_OPACITY = "100";

    public CameraOpacityPreference(Context context) {
        super(context);
        init();
    }

    public CameraOpacityPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CameraOpacityPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public CameraOpacityPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The camera opacity, in percent.
     *
     * @param preferences Contains preference key-values.
     * @return The stored opacity.
     */
    public static int getOpacity(SharedPreferences preferences) {
        // The fallback of 100 matches DEFAULT_OPACITY, so a missing value and an unparseable one
        // both read as full opacity.
        return NumberParser.parseOrDefault(readOpacity(preferences), 100);
    }

    private static String readOpacity(SharedPreferences preferences) {
        return preferences.getString(KEY, DEFAULT_OPACITY);
    }

    private void init() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_opacity_primary_24dp));
        setKey(KEY);
        setDefaultValue(DEFAULT_OPACITY);

        setOpacitySummary(readOpacity(PreferenceManager.getDefaultSharedPreferences(getContext())));
        // setFilters replaces any filters already on the field, so RangeInputFilter is the only
        // one applied to typed input.
        getEditText().setFilters(new InputFilter[]{new RangeInputFilter()});
    }

    public final void setOpacitySummary(String opacity) {
        // The doubled percent sign prints a literal one, so "80" shows as "80 %".
        setSummary(String.format(Locale.getDefault(), "%s %%", opacity));
    }
}
