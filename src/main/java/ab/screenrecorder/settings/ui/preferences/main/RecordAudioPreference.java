/*
 * Makes an on/off switch stored under "record_audio" that starts out off. initialize() sets the
 * icon, title, key and default, and the static isRecordAudioEnabled reads the stored value back
 * under the same key.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class RecordAudioPreference extends SwitchPreference {

    public RecordAudioPreference(final Context context) {
        super(context);
        initialize();
    }

    public RecordAudioPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RecordAudioPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public RecordAudioPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_mic_primary_24dp));
        setTitle(R.string.record_audio);
        // Set after the XML attributes were read, so it overrides any XML key; it must stay equal
        // to the literal used in isRecordAudioEnabled.
        setKey("record_audio");
        setDefaultValue(false);
    }

    public static boolean isRecordAudioEnabled(final SharedPreferences prefs) {
        // Returns false when the switch has never been stored, which matches the default set in
        // initialize().
        return prefs.getBoolean("record_audio", false);
    }
}
