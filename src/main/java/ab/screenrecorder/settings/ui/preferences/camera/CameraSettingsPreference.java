/*
 * Plain preference row that launches CameraSettingsActivity through the intent set in init when
 * tapped. Every constructor runs init, which supplies the icon, a fixed key, the title and a
 * summary built from two strings, so the row needs no XML attributes.
 */
package ab.screenrecorder.settings.ui.preferences.camera;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.camera.activities.CameraSettingsActivity;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Opens camera settings.
 */
public class CameraSettingsPreference extends Preference {
    public CameraSettingsPreference(Context context) {
        super(context);
        init();
    }

    public CameraSettingsPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CameraSettingsPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public CameraSettingsPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Initializes the camera settings preference.
     */
    private void init() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_tune_primary_24dp));
        // The key is set after the super constructor, so any key given on the XML element is
        // overwritten.
        setKey("camera_settings");
        setTitle(R.string.camera);
        // Joins the camera and settings strings with one space, using the device locale.
        setSummary(String.format(
                Locale.getDefault(),
                "%s %s",
                getContext().getString(R.string.camera),
                getContext().getString(R.string.settings)));
        setIntent(new Intent(getContext(), CameraSettingsActivity.class));
    }
}
