/*
 * Makes an on/off switch stored under "show_touches" that starts out off. initialize() sets the
 * icon, title, key and default, and the static isShowTouchesEnabled reads the stored value back
 * under the same key.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class ShowTouchesPreference extends SwitchPreference {

    public ShowTouchesPreference(final Context context) {
        super(context);
        initialize();
    }

    public ShowTouchesPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ShowTouchesPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ShowTouchesPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_touch_primary_24dp));
        setTitle(R.string.show_touches);
        // Set after the XML attributes were read, so it replaces any XML key; isShowTouchesEnabled
        // depends on this exact spelling.
        setKey("show_touches");
        setDefaultValue(false);
    }

    public static boolean isShowTouchesEnabled(final SharedPreferences prefs) {
        // Falls back to false when the switch has never been stored, matching the default given in
        // initialize().
        return prefs.getBoolean("show_touches", false);
    }
}
