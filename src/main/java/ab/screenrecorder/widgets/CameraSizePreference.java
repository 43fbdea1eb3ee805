/*
 * An edit-text preference that stores the camera overlay size as a percent string under
 * "pref_camera_size", with a default of "100". Each constructor runs setup, which sets the key and
 * default, shows the stored percent as the summary, and attaches a RangeInputFilter. The static
 * getSize turns that percent into a pixel width. It interpolates between the camera_width_min and
 * camera_width_max dimension resources, so the stored value is relative, not a pixel count.
 */
package ab.screenrecorder.widgets;

import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;
import ab.screenrecorder.R;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.res.Resources;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Locale;

/**
 * Settings preference for configuring the size of the camera overlay.
 */
public class CameraSizePreference extends EditTextPreference {

    private static final String defaultValue = String.valueOf(100);

    public CameraSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    public CameraSizePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public CameraSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CameraSizePreference(Context context) {
        super(context);
        setup();
    }

    public static int getSize(final Context context) {
        final Resources res = context.getResources();
        // Arguments go max first, then min, which matches the parameter order of scale.
        return scale(
                res.getDimensionPixelSize(R.dimen.camera_width_max),
                res.getDimensionPixelSize(R.dimen.camera_width_min),
                getPercent(context)
        );
    }

    public void updateSummary(String value) {
        setSummary(formatPercent(value));
    }

    private static String getStoredValue(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_camera_size", defaultValue);
    }

    private static int getPercent(final Context context) {
        // When the value cannot be parsed, the fallback is 100, which gives the largest size.
        return NumberParser.parseOrDefault(getStoredValue(context), 100);
    }

    private static int scale(int max, int min, int percent) {
        // This is a linear map from min to max. With max=300, min=100 and percent=50: 200*0.5+100
        // = 200. A percent of 0 gives min and 100 gives max; values outside 0..100 land past those
        // bounds.
        return Math.round((max - min) * (percent / 100f) + min);
    }

    private void setup() {
        setKey("pref_camera_size");
        setDefaultValue(defaultValue);
        updateSummary(getStoredValue(getContext()));

        EditText editText = getEditText();
        editText.setFilters(new InputFilter[]{
                new RangeInputFilter()
        });
    }

    /**
     * For example, "40" becomes "40 %".
     */
    private String formatPercent(final String percent) {
        return String.format(Locale.getDefault(), "%s %%", percent);
    }

}
