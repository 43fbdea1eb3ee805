/*
 * Makes an on/off switch stored under the key "lock_this_app". All four constructors run
 * initialize(), which sets only a tinted icon and that key; title, summary and default come from
 * elsewhere.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class LockAppPreference extends SwitchPreference {

    public LockAppPreference(final Context context) {
        super(context);
        initialize();
    }

    public LockAppPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LockAppPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public LockAppPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_lock_accent_24dp));
        // Because this runs after the XML attributes were read, it overrides any XML key; any code
        // that reads this switch from SharedPreferences has to use the same literal.
        setKey("lock_this_app");
    }
}
