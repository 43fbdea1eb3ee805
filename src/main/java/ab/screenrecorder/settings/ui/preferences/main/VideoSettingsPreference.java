/*
 * Makes a plain, non-persisting preference row that opens VideoSettingsActivity when tapped. Each
 * of the four constructors ends in initialize(), so rows inflated from XML and rows built in code
 * get the same tinted icon, title, summary and intent.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.video.activities.VideoSettingsActivity;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Locale;

public class VideoSettingsPreference extends Preference {

    public VideoSettingsPreference(final Context context) {
        super(context);
        initialize();
    }

    public VideoSettingsPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VideoSettingsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public VideoSettingsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_video_cam_primary_24dp));
        setTitle(R.string.video);
        // The summary is the localized "video" and "settings" strings joined by one space, in that
        // order.
        setSummary(String.format(Locale.getDefault(), "%s %s", getContext().getString(R.string.video), getContext().getString(R.string.settings)));
        // With no click listener that handles the tap, the preference framework starts this intent
        // when the row is clicked.
        setIntent(new Intent(getContext(), VideoSettingsActivity.class));
    }
}
