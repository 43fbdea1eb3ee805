/*
 * Switch for the magic button border, stored as a boolean under "magic_button_border" and on by
 * default.
 */
package ab.screenrecorder.settings.preferences.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class MagicButtonBorderPreference extends SwitchPreference {
  public static boolean isBorderEnabled(SharedPreferences sharedPreferences) {
    // The fallback true must match setDefaultValue below so readers and the switch agree before
    // anything is saved.
    return sharedPreferences.getBoolean("magic_button_border", true);
  }

  public MagicButtonBorderPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public MagicButtonBorderPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public MagicButtonBorderPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public MagicButtonBorderPreference(Context context) {
    super(context);
    initialize();
  }

  private void initialize() {
    setKey("magic_button_border");
    // Applies only until a value is stored under this key.
    setDefaultValue(true);
  }
}
