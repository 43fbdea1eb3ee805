/*
 * Makes an on/off switch stored under "magic_button" that starts out off, with a two-line summary.
 * initialize() sets the icon, key, default and summary, and the static isMagicButtonEnabled reads
 * the stored value back under the same key.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import java.util.Locale;

public class MagicButtonPreference extends SwitchPreference {

    public MagicButtonPreference(final Context context) {
        super(context);
        initialize();
    }

    public MagicButtonPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MagicButtonPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public MagicButtonPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_magic_primary_24dp));
        setKey("magic_button");
        // Kept equal to the false fallback in isMagicButtonEnabled, so an unset switch and its
        // readers agree.
        setDefaultValue(false);
        // The two localized hints are joined with a newline, so the summary shows the tap-once
        // line above the double-tap line.
        setSummary(String.format(Locale.getDefault(), "%s\n%s", getContext().getString(R.string.tap_once_to_pause_resume), getContext().getString(R.string.double_tap_to_stop)));
    }

    public static boolean isMagicButtonEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean("magic_button", false);
    }
}
