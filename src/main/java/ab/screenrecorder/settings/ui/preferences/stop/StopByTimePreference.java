/*
 * A switch preference whose icon, title, summary and false default are set in code, leaving its
 * key to the constructor's attributes.
 */
package ab.screenrecorder.settings.ui.preferences.stop;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class StopByTimePreference extends SwitchPreference {

    public StopByTimePreference(Context context) {
        super(context);
        setupPreference();
    }

    public StopByTimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPreference();
    }

    public StopByTimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPreference();
    }

    public StopByTimePreference(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupPreference();
    }

    /**
     * Runs after each super constructor, so these values replace matching XML attributes; a key
     * from XML stays because none is set here.
     */
    private void setupPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_time_primary_24dp));
        setTitle(R.string.time);
        setSummary(R.string.stop_by_time);
        // Used only when nothing is stored under the key yet.
        setDefaultValue(false);
    }

}
