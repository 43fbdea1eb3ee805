/*
 * Colour picker preference for the overlay text background, stored as an int under
 * overlay_text_color_bg. getBackgroundColor reads that key directly and returns 0 when nothing has
 * been stored, so its key must match the one set in initPreference.
 */
package ab.screenrecorder.settings.preferences.overlay.text;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.rarepebble.colorpicker.ColorPreference;

@SuppressWarnings("WeakerAccess")
public class BackgroundColorPreference extends ColorPreference {

  public BackgroundColorPreference(Context context) {
    super(context);
    initPreference();
  }

  public BackgroundColorPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public static int getBackgroundColor(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt("overlay_text_color_bg", 0);
  }

  private void initPreference() {
    setKey("overlay_text_color_bg");
  }
}
