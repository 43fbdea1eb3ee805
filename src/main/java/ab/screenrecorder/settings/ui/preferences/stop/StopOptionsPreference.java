/*
 * A plain preference with no value of its own that opens StopSettingsActivity when clicked,
 * through the intent set in code along with its icon, title and summary.
 */
package ab.screenrecorder.settings.ui.preferences.stop;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.StopSettingsActivity;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

public class StopOptionsPreference extends Preference {

    public StopOptionsPreference(Context context) {
        super(context);
        setupPreference();
    }

    public StopOptionsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPreference();
    }

    public StopOptionsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPreference();
    }

    public StopOptionsPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupPreference();
    }

    /**
     * Runs after each super constructor, so its icon, title and summary replace any given in XML.
     */
    private void setupPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_stop_white_24dp));
        setTitle(R.string.stop);
        setSummary(R.string.stop_options);
        // The intent is started on click unless a click listener handles the click first.
        setIntent(new Intent(getContext(), StopSettingsActivity.class));
    }

}
