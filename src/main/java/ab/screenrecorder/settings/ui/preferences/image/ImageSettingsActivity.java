/*
 * Shows the image settings fragment in a generic fragment layout under a title made of two
 * localized strings joined by a space.
 */
package ab.screenrecorder.settings.ui.preferences.image;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.UpNavigationActivity;

import android.os.Bundle;

import java.util.Locale;

public class ImageSettingsActivity extends UpNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        final String image = getString(R.string.image);
        final String settings = getString(R.string.settings);
        this.setTitle(String.format(Locale.getDefault(), "%s %s", image, settings));
        // Only a fresh start adds the fragment, because on recreation the fragment manager
        // restores the one already there.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment, new ImageSettingsFragment())
                    .commit();
        }
    }

}
