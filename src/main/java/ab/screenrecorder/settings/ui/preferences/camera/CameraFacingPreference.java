/*
 * Presents a list choice between the back and front camera, storing "0" or "1" under a fixed key
 * in the default shared preferences. Each constructor runs init, which sets the icon, key, values,
 * default and labels, then reads the stored value to show its label as the summary. The static
 * getFacing and indexOfFacing let other code read the stored choice as an int and map a stored
 * string to its list position.
 */
package ab.screenrecorder.settings.ui.preferences.camera;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * The camera facing preference determines if the back or front camera should be used.
 */
public class CameraFacingPreference extends ListPreference {
    /**
     * Preference key.
     */
    private static final String KEY = "pref_camera_facing";

    private static final String FACING_BACK_VALUE = "0";

    private static final String FACING_FRONT_VALUE = "1";

    /**
     * Front is the default both when nothing is stored and as the value handed to the framework in
     * init.
     */
    private static final String defaultFacing = FACING_FRONT_VALUE;

    /**
     * Order matters: position 0 is back and 1 is front, matching the labels from getFacingEntries,
     * so indexOfFacing results can index that array.
     */
    private static final String[] facingValues = {FACING_BACK_VALUE, FACING_FRONT_VALUE};

    public CameraFacingPreference(Context context) {
        super(context);
        init();
    }

    public CameraFacingPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CameraFacingPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public CameraFacingPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Gets the front or back preference.
     *
     * @param preferences Contains preference key-values.
     * @return The stored facing preference.
     */
    public static int getFacing(SharedPreferences preferences) {
        // A stored "0" yields 0, while an unparseable string falls back to 1, the same as the
        // front default.
        return NumberParser.parseOrDefault(preferences.getString(KEY, defaultFacing), 1);
    }

    public static int indexOfFacing(String value) {
        return Arrays.asList(facingValues).indexOf(value);
    }

    private void init() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_switch_camera_primary_24dp));
        setKey(KEY);
        setEntryValues(facingValues);
        setDefaultValue(defaultFacing);
        String[] entries = getFacingEntries();
        setEntries(entries);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The summary comes from the stored string rather than the default, so a saved back choice
        // shows the back label when the screen opens.
        setSummary(entries[indexOfFacing(preferences.getString(KEY, defaultFacing))]);
    }

    public final String[] getFacingEntries() {
        return new String[]{getContext().getString(R.string.back), getContext().getString(R.string.front)};
    }
}
