/*
 * Switch for the magic button, stored as a boolean under "magic_button" and off by default. Its
 * summary explains the taps.
 */
package ab.screenrecorder.settings.preferences.main;

import ab.screenrecorder.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import java.util.Locale;

public class MagicButtonPreference extends SwitchPreference {

  public static boolean isEnabled(SharedPreferences sharedPreferences) {
    // The fallback false must match setDefaultValue below so readers and the switch agree before
    // anything is saved.
    return sharedPreferences.getBoolean("magic_button", false);
  }

  public MagicButtonPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public MagicButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public MagicButtonPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public MagicButtonPreference(Context context) {
    super(context);
    initialize();
  }

  private void initialize() {
    setKey("magic_button");
    setDefaultValue(false);
    // Two localized lines joined by a newline: tap once to pause or resume, double tap to stop.
    setSummary(String.format(Locale.getDefault(), "%s\n%s",
        getContext().getString(R.string.tap_once_to_pause_resume),
        getContext().getString(R.string.double_tap_to_stop)));
  }
}
