/*
 * Shows the video settings screen. It inflates a layout with a fragment container and sets a
 * localized title joined from two string resources. It installs the settings fragment only on
 * first creation.
 */
package ab.screenrecorder.settings.ui.preferences.video.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.UpNavigationActivity;
import ab.screenrecorder.settings.ui.preferences.video.fragment.VideoSettingsFragment;

import android.os.Bundle;

import java.util.Locale;

public class VideoSettingsActivity extends UpNavigationActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);

    setTitle(String.format(Locale.getDefault(), "%s %s", getString(R.string.video),
        getString(R.string.settings)));

    // The fragment manager restores the existing fragment after recreation, so a second replace
    // would throw away the restored instance and its state.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction()
          .replace(R.id.fragment, new VideoSettingsFragment())
          .commit();
    }
  }
}
