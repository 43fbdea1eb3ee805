/*
 * Hosts MainSettingsFragment in the settings layout under the settings title; Up navigation comes
 * from UpNavigationActivity.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;

import android.os.Bundle;

/**
 * Activity that hosts the settings
 */
public class SettingsActivity extends UpNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings);

        // replace runs only on a fresh start; after recreation the fragment manager restores the
        // fragment that was already placed.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(R.id.fragment, new MainSettingsFragment()).commit();
    }
}
