/*
 * Makes a preference row that opens ImageOverlaySettingsActivity when tapped. All four
 * constructors run initialize(), which sets the tinted icon, a fixed key, the intent and a title
 * built from two localized strings.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.ImageOverlaySettingsActivity;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Locale;

public class LaunchOverlayImageSettingsPreference extends Preference {

    public LaunchOverlayImageSettingsPreference(final Context context) {
        super(context);
        initialize();
    }

    public LaunchOverlayImageSettingsPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LaunchOverlayImageSettingsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public LaunchOverlayImageSettingsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_tune_primary_24dp));
        // This runs after the super constructor has read the XML attributes, so this literal
        // replaces any key given there; code that looks this preference up must use this exact
        // spelling.
        setKey("launch_image_overlay_setings");
        setIntent(new Intent(getContext(), ImageOverlaySettingsActivity.class));
        // The title is the localized "image" and "settings" strings joined by one space; no
        // summary is set here.
        setTitle(String.format(Locale.getDefault(), "%s %s", getContext().getString(R.string.image), getContext().getString(R.string.settings)));
    }
}
