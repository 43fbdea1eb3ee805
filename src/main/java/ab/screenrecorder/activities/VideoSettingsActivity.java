/*
 * Hosts VideoSettingsFragment under a title built from the video string, a space and the settings
 * string, formatted with the default locale.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.video.fragment.VideoSettingsFragment;

import android.os.Bundle;

import java.util.Locale;

/**
 * Activity containing settings related to video.
 */
public class VideoSettingsActivity extends UpNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(String.format(Locale.getDefault(), "%s %s", getString(R.string.video), getString(R.string.settings)));

        // Guarded by the saved state, so a configuration change keeps the restored fragment
        // instead of creating a second one.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(R.id.fragment, new VideoSettingsFragment()).commit();
    }
}
