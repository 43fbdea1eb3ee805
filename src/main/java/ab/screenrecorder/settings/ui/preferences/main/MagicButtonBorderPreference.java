/*
 * Makes an on/off switch stored under "magic_button_border" that starts out on. initialize() sets
 * the icon, key and default, and the static isMagicBorderEnabled reads the stored value back under
 * the same key.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class MagicButtonBorderPreference extends SwitchPreference {

    public MagicButtonBorderPreference(final Context context) {
        super(context);
        initialize();
    }

    public MagicButtonBorderPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MagicButtonBorderPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public MagicButtonBorderPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_border_outer_primary_24dp));
        setKey("magic_button_border");
        // This default must stay equal to the fallback in isMagicBorderEnabled; otherwise a user
        // who never touched the switch would see one state while readers act on the other.
        setDefaultValue(true);
    }

    /**
     * Returns the stored switch state, or true when nothing has been stored under this key yet.
     */
    public static boolean isMagicBorderEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean("magic_button_border", true);
    }
}
