/*
 * Shows the stop options screen by placing StopSettingsFragment into the generic fragment layout.
 * Up navigation and the action bar color come from UpNavigationActivity.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.fragments.StopSettingsFragment;

import android.os.Bundle;

public class StopSettingsActivity extends UpNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(R.string.stop_options);

        // Adding the fragment only when there is no saved state keeps the restored instance after
        // recreation.
        if(savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment, new StopSettingsFragment())
                    .commit();
        }
    }

}
