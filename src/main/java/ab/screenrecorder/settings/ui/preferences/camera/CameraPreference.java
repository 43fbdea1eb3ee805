package ab.screenrecorder.settings.ui.preferences.camera;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/**
 * Determines if a camera preview should be shown while recording.
 */
public class CameraPreference extends SwitchPreference {
    public CameraPreference(Context context) {
        super(context);
        init();
    }

    public CameraPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CameraPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public CameraPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Determines if a camera preview should be shown while recording.
     *
     * @param context The context to obtain a string.
     * @param prefs Contains preference key-values.
     * @return True if a camera preview should be shown while recording.
     */
    public static boolean isCameraShown(Context context, SharedPreferences prefs) {
        // The key comes from a string resource rather than a constant, so the XML key and this
        // read must use the same resource.
        return prefs.getBoolean(context.getString(R.string.pref_show_camera), false);
    }

    private void init() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_camera_primary_24dp));
        // Off by default, matching the false fallback in isCameraShown.
        setDefaultValue(false);
    }
}
