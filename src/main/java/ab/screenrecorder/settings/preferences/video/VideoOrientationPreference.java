/*
 * List setting for the video orientation, stored as the string "0", "1" or "2" under a fixed key.
 * The value at each index pairs with the label at the same index in getOrientationLabels: auto,
 * portrait, landscape. init fixes the key, values, default and labels, then sets the summary from
 * the saved value; the static getOrientation returns the saved value as an int.
 */
package ab.screenrecorder.settings.preferences.video;

import ab.screenrecorder.R;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.util.Arrays;

public class VideoOrientationPreference extends ListPreference {

    private static final String KEY = "pref_video_orientation";
    private static final String DEFAULT_VALUE = String.valueOf(0);
    private static final String[] ORIENTATION_VALUES = new String[]{
            String.valueOf(0),
            String.valueOf(1),
            String.valueOf(2),
    };

    public static int getOrientation(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sp.getString(KEY, DEFAULT_VALUE);
        // A value that cannot be parsed yields the fallback 0, the same as the default.
        return NumberParser.parseOrDefault(value, 0);
    }

    public VideoOrientationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public VideoOrientationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoOrientationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoOrientationPreference(Context context) {
        super(context);
        init();
    }

    /**
     * Maps a stored value to its label by position; for example, "2" sits at index 2 and gives the
     * landscape string. The value must be one of ORIENTATION_VALUES.
     */
    public String getOrientationLabel(String value) {
        int index = indexOfValue(value);
        return getOrientationLabels()[index];
    }

    private void init() {
        setKey(KEY);
        setEntryValues(ORIENTATION_VALUES);
        setDefaultValue(DEFAULT_VALUE);
        String[] entries = getOrientationLabels();
        setEntries(entries);
        // The saved value picks the label by index, so with nothing saved, "0" gives the auto
        // label.
        setSummary(entries[getSavedIndex()]);
    }

    private String[] getOrientationLabels() {
        return new String[] {
                getContext().getString(R.string.auto),
                getContext().getString(R.string.portrait),
                getContext().getString(R.string.landscape),
        };
    }

    private int getSavedIndex() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        String value = sp.getString(KEY, DEFAULT_VALUE);
        return indexOfValue(value);
    }

    private int indexOfValue(String value) {
        return Arrays.asList(ORIENTATION_VALUES).indexOf(value);
    }

}
