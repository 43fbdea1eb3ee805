/*
 * Switch setting for whether a recording may be paused, stored as a boolean under a fixed key in
 * the default shared preferences. The static reader lets code without a preference instance read
 * the same value.
 */
package ab.screenrecorder.settings.preferences.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class PauseRecordingPreference extends SwitchPreference {

    private static final String KEY = "pause_recording";

    /**
     * Returns true when nothing has been saved yet, matching the default set in applyDefaults, so
     * the two defaults must change together.
     */
    public static boolean isPauseRecordingEnabled(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSharedPreferences.getBoolean(KEY, true);
    }

    public PauseRecordingPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyDefaults();
    }

    public PauseRecordingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaults();
    }

    public PauseRecordingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults();
    }

    public PauseRecordingPreference(Context context) {
        super(context);
        applyDefaults();
    }

    /**
     * Called after every super constructor, so the fixed key and default override whatever the XML
     * attributes set.
     */
    private void applyDefaults() {
        setKey(KEY);
        setDefaultValue(true);
    }

}
