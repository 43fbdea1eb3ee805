/*
 * Makes a preference row that opens TextOverlaySettingsActivity when tapped. All four constructors
 * run initialize(), which sets the tinted icon, a fixed key, the intent and a title built from two
 * localized strings.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.TextOverlaySettingsActivity;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Locale;

public class LaunchOverlayTextSettingsPreference extends Preference {

    public LaunchOverlayTextSettingsPreference(final Context context) {
        super(context);
        initialize();
    }

    public LaunchOverlayTextSettingsPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LaunchOverlayTextSettingsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public LaunchOverlayTextSettingsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_tune_primary_24dp));
        // Set after the super constructor has read the XML attributes, so this literal replaces
        // any key given there; lookups by key must match it exactly.
        setKey("launch_overlay_text_settings");
        setIntent(new Intent(getContext(), TextOverlaySettingsActivity.class));
        // The title is the localized "text" and "settings" strings joined by one space, in that
        // order.
        setTitle(String.format(Locale.getDefault(), "%s %s", getContext().getString(R.string.text), getContext().getString(R.string.settings)));
    }
}
