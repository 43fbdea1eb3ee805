/*
 * Makes an on/off switch for the image overlay that starts out off. initialize() sets only the
 * icon and default; the static isImageOverlayEnabled reads the state under the key held in the
 * pref_overlay_image string resource.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class OverlayImagePreference extends SwitchPreference {
    public OverlayImagePreference(Context context) {
        super(context);
        initialize();
    }

    public OverlayImagePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public OverlayImagePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public OverlayImagePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_photo_primary_24dp));
        // No key is set here, so the switch is stored under whatever key it is declared with, and
        // isImageOverlayEnabled reads the right value only if that key equals the
        // pref_overlay_image string.
        setDefaultValue(false);
    }

    public static boolean isImageOverlayEnabled(final Context context, final SharedPreferences prefs) {
        // The key is resolved from resources on each call, which is why a Context is needed; it
        // returns false when nothing has been stored yet.
        return prefs.getBoolean(context.getString(R.string.pref_overlay_image), false);
    }
}
