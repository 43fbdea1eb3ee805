package ab.screenrecorder.settings.ui.preferences.camera;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;
import ab.screenrecorder.util.TintedDrawables;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Determines how big the camera preview should be.
 */
public class CameraSizePreference extends EditTextPreference {
    /**
     * Preference key.
     */
    private static final String KEY = "pref_camera_size";

    /**
     * Size is 50% by default.
     */
    private static final String DEFAULT_SIZE = "50";

    public CameraSizePreference(Context context) {
        super(context);
        init();
    }

    public CameraSizePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CameraSizePreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public CameraSizePreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Interpolates between min and max based on percent of percentOfLinearDistance.
     *
     * @param max Maximum value.
     * @param min Minimum value.
     * @param percentOfLinearDistance Percent of distance, from 0 - 100.
     * @return The interpolated value.
     */
    public static int interpolate(int max, int min, int percentOfLinearDistance) {
        // Linear interpolation rounded to the nearest pixel; e.g. max 300, min 100, 50 percent
        // gives 0.5 * 200 + 100 = 200. Percent outside 0 to 100 extrapolates past the bounds.
        return Math.round((percentOfLinearDistance / 100f) * (max - min) + min);
    }

    /**
     * Calculates the camera preview width in pixels from the stored size percent.
     *
     * @param context The context to obtain resources.
     * @param prefs Contains preference key-values.
     * @return The camera preview width in pixels.
     */
    public static int getSize(Context context, SharedPreferences prefs) {
        // Width bounds come from dimension resources, so they scale with screen density.
        Resources resources = context.getResources();
        return interpolate(
                resources.getDimensionPixelSize(R.dimen.camera_width_max),
                resources.getDimensionPixelSize(R.dimen.camera_width_min),
                NumberParser.parseOrDefault(readSize(prefs), 50));
    }

    /**
     * Reads the size percent.
     *
     * @param preferences Contains preference key-values.
     * @return The camera size percent.
     */
    private static String readSize(SharedPreferences preferences) {
        return preferences.getString(KEY, DEFAULT_SIZE);
    }

    private void init() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_size_primary_24dp));
        setKey(KEY);
        setDefaultValue(DEFAULT_SIZE);

        // Shows the raw stored string as the summary at construction.
        setSizeSummary(readSize(PreferenceManager.getDefaultSharedPreferences(getContext())));
        getEditText().setFilters(new InputFilter[] {new RangeInputFilter()});
    }

    public final void setSizeSummary(String value) {
        setSummary(String.format(Locale.getDefault(), "%s %%", value));
    }
}
