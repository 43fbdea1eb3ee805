/*
 * Settings row with key "launch_image_overlay_setings" that opens ImageOverlaySettingsActivity,
 * titled with the localized "image" and "settings" words joined by a space.
 */
package ab.screenrecorder.settings.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.ImageOverlaySettingsActivity;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Locale;

public class LaunchOverlayImageSettingsPreference extends Preference {
  public LaunchOverlayImageSettingsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public LaunchOverlayImageSettingsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public LaunchOverlayImageSettingsPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public LaunchOverlayImageSettingsPreference(Context context) {
    super(context);
    initialize();
  }

  private void initialize() {
    setKey("launch_image_overlay_setings");
    // With an intent set and no click listener, a Preference starts this activity when tapped.
    setIntent(new Intent(getContext(), ImageOverlaySettingsActivity.class));
    // Title is "<image> <settings>" from two strings, so word order stays fixed across locales.
    setTitle(String.format(Locale.getDefault(),"%s %s", getContext().getString(R.string.image), getContext().getString(R.string.settings)));
  }
}
