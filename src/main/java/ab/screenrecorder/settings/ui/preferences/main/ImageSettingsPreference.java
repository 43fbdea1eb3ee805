/*
 * Makes a plain, non-persisting preference row that opens ImageSettingsActivity when tapped. Each
 * of the four constructors ends in initialize(), so a row inflated from XML and one built in code
 * get the same tinted icon, title, summary and intent.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.image.ImageSettingsActivity;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Locale;

public class ImageSettingsPreference extends Preference {

    public ImageSettingsPreference(final Context context) {
        super(context);
        initialize();
    }

    public ImageSettingsPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImageSettingsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImageSettingsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_image_black_24dp));
        setTitle(R.string.image);
        // The summary is the localized "image" and "settings" strings joined by one space, in that
        // order.
        setSummary(String.format(Locale.getDefault(), "%s %s", getContext().getString(R.string.image), getContext().getString(R.string.settings)));
        // With an intent set and no click listener that handles the tap, the preference framework
        // starts this activity on click.
        setIntent(new Intent(getContext(), ImageSettingsActivity.class));
    }
}
