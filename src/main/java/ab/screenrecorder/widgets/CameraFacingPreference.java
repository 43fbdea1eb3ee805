/*
 * A list preference for picking the back or front camera, stored under "pref_camera_facing" as the
 * string form of the matching Camera.CameraInfo facing constant. Every constructor calls setup,
 * which fixes the key, choices and default itself and shows the current choice's label as the
 * summary. The static getCameraFacing reads the same key without an instance and hands the string
 * to NumberParser.parseOrDefault, with front-facing as the fallback. Labels are rebuilt from
 * string resources on each call and pair with entryValues by position.
 */
package ab.screenrecorder.widgets;

import ab.screenrecorder.R;
import ab.utils.NumberParser;

import android.content.Context;
import android.hardware.Camera;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.util.Arrays;

public class CameraFacingPreference extends ListPreference {

    /**
     * Order matters: index 0 is back and index 1 is front, the same order getLabels returns,
     * because labels are found by index.
     */
    private static final String[] entryValues = {
            String.valueOf(Camera.CameraInfo.CAMERA_FACING_BACK),
            String.valueOf(Camera.CameraInfo.CAMERA_FACING_FRONT),
    };

    private static final String defaultValue = String.valueOf(Camera.CameraInfo.CAMERA_FACING_FRONT);

    public CameraFacingPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    public CameraFacingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public CameraFacingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CameraFacingPreference(Context context) {
        super(context);
        setup();
    }

    public static int getCameraFacing(Context context) {
        return NumberParser.parseOrDefault(
                PreferenceManager.getDefaultSharedPreferences(context).getString("pref_camera_facing", defaultValue),
                Camera.CameraInfo.CAMERA_FACING_FRONT
        );
    }

    /**
     * The value must be one of entryValues; any other value gives index -1, and the array access
     * then throws.
     */
    public String labelForValue(String value) {
        return getLabels()[indexOfValue(value)];
    }

    private void setup() {
        setKey("pref_camera_facing");
        setEntryValues(entryValues);
        setDefaultValue(defaultValue);
        final String[] labels = getLabels();
        setEntries(labels);
        // The summary reflects the value already stored, or front-facing when nothing is stored
        // yet.
        setSummary(labels[getSelectedIndex()]);
    }

    private String[] getLabels() {
        return new String[]{
                getContext().getString(R.string.back),
                getContext().getString(R.string.front)
        };
    }

    private int getSelectedIndex() {
        return indexOfValue(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_camera_facing", defaultValue));
    }

    private int indexOfValue(String value) {
        // List.indexOf compares with equals, so a match needs the exact digit string, not just the
        // same number.
        return Arrays.asList(entryValues).indexOf(value);
    }
}
