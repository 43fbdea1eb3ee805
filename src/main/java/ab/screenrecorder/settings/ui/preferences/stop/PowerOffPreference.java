/*
 * A switch whose icon, texts, key and default are all set in code, plus a static reader for the
 * flag it stores under "stop_on_screen_off".
 */
package ab.screenrecorder.settings.ui.preferences.stop;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class PowerOffPreference extends SwitchPreference {
    public PowerOffPreference(Context context) {
        super(context);
        setupPreference();
    }

    public PowerOffPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPreference();
    }

    public PowerOffPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPreference();
    }

    public PowerOffPreference(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupPreference();
    }

    /**
     * Runs after each super constructor, so these values replace any the XML attributes gave; the
     * key and default must stay equal to those read in isEnabled.
     */
    private void setupPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_power_primary_24dp));
        setTitle(R.string.power_off);
        setSummary(R.string.turn_screen_off_to_stop_rec);
        setKey("stop_on_screen_off");
        setDefaultValue(false);
    }

    /**
     * Returns false when nothing has been stored yet, matching the default set above.
     */
    public static boolean isEnabled(SharedPreferences pref) {
        return pref.getBoolean("stop_on_screen_off", false);
    }

}
