/*
 * Colour picker preference for the overlay text colour, stored as an int under overlay_text_color.
 * getTextColor reads that key directly and falls back to 0xFFFFFFFF, opaque white in Android's
 * ARGB packing, when nothing is stored.
 */
package ab.screenrecorder.settings.preferences.overlay.text;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.rarepebble.colorpicker.ColorPreference;

@SuppressWarnings("WeakerAccess")
public class TextColorPreference extends ColorPreference {

  public TextColorPreference(Context context) {
    super(context);
    initPreference();
  }

  public TextColorPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public static int getTextColor(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt("overlay_text_color", 0xFFFFFFFF);
  }

  private void initPreference() {
    setKey("overlay_text_color");
  }
}
