/*
 * Settings row with key "launch_overlay_text_settings" that opens TextOverlaySettingsActivity,
 * titled with the localized "text" and "settings" words joined by a space.
 */
package ab.screenrecorder.settings.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.TextOverlaySettingsActivity;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Locale;

public class LaunchOverlayTextSettingsPreference extends Preference {
  public LaunchOverlayTextSettingsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public LaunchOverlayTextSettingsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public LaunchOverlayTextSettingsPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public LaunchOverlayTextSettingsPreference(Context context) {
    super(context);
    initialize();
  }

  private void initialize() {
    setKey("launch_overlay_text_settings");
    // With an intent set and no click listener, a Preference starts this activity when tapped.
    setIntent(new Intent(getContext(), TextOverlaySettingsActivity.class));
    // Title is "<text> <settings>" from two strings, so word order stays fixed across locales.
    setTitle(String.format(Locale.getDefault(), "%s %s", getContext().getString(R.string.text), getContext().getString(R.string.settings)));
  }
}
