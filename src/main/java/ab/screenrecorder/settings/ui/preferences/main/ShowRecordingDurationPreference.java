/*
 * Makes an on/off switch stored under "show_recording_duration" that starts out off. initialize()
 * sets the icon, title, key and default, and the static isShowDurationEnabled reads the stored
 * value back under the same key.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class ShowRecordingDurationPreference extends SwitchPreference {

    public ShowRecordingDurationPreference(final Context context) {
        super(context);
        initialize();
    }

    public ShowRecordingDurationPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ShowRecordingDurationPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ShowRecordingDurationPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_time_lapse_primary_24dp));
        setTitle(R.string.show_rec_duration);
        // This literal overrides any XML key and is repeated in isShowDurationEnabled; renaming
        // one without the other would make the reader always see the fallback.
        setKey("show_recording_duration");
        setDefaultValue(false);
    }

    public static boolean isShowDurationEnabled(final SharedPreferences prefs) {
        // Returns the stored state, or false if none has been stored, the same value set as the
        // default above.
        return prefs.getBoolean("show_recording_duration", false);
    }
}
