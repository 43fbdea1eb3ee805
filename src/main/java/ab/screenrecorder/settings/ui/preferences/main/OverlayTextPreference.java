/*
 * Makes an on/off switch for the text overlay that starts out off. initialize() sets only the icon
 * and default; the static isTextOverlayEnabled reads the state under the key held in the
 * pref_overlay_text string resource.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class OverlayTextPreference extends SwitchPreference {

    public OverlayTextPreference(final Context context) {
        super(context);
        initialize();
    }

    public OverlayTextPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public OverlayTextPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public OverlayTextPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_character_primary_24dp));
        // No key is set in code, so the stored value lands under the key the switch is declared
        // with; isTextOverlayEnabled sees it only if that key equals the pref_overlay_text string.
        setDefaultValue(false);
    }

    public static boolean isTextOverlayEnabled(final Context context, final SharedPreferences prefs) {
        // The Context is needed only to resolve the key string; the result is false when the
        // switch has never been stored.
        return prefs.getBoolean(context.getString(R.string.pref_overlay_text), false);
    }
}
