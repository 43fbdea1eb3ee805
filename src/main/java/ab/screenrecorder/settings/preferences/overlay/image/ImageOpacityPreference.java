/*
 * Keeps the overlay image's opacity as a percentage string in the default shared preferences and
 * turns it into a fraction for drawing. The static getOpacity reads the same key and the same
 * default of 100 that initPreference registers, so the two must change together. setOpacity only
 * refreshes the visible summary; it writes nothing.
 */
package ab.screenrecorder.settings.preferences.overlay.image;

import ab.utils.NumberParser;
import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Locale;

public class ImageOpacityPreference extends EditTextPreference {
  public static float getOpacity(Context context) {
    final String opacityString = loadOpacity(context);
    final Integer percent = NumberParser.parseOrDefault(opacityString, 100);
    return toFraction(percent);
  }

  /**
   * Divides in floating point, so 75 gives 0.75 and 100 gives 1.0.
   */
  public static float toFraction(int percent) {
    return (float)percent / 100f;
  }

  public ImageOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  public ImageOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public ImageOpacityPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public ImageOpacityPreference(Context context) {
    super(context);
    initPreference();
  }

  public void setOpacity(int progress) {
    setSummary(formatPercent(String.valueOf(progress)));
  }

  /**
   * The doubled %% is the format escape for a literal percent sign, so "75" becomes "75 %".
   */
  private static String formatPercent(String percent) {
    return String.format(Locale.getDefault(), "%s %%", percent);
  }

  private static String loadOpacity(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("overlay_image_opacity", String.valueOf(100));
  }

  private void initPreference() {
    // Set after the superclass constructor has read any XML attributes, so this key and default
    // replace those given in layout.
    setKey("overlay_image_opacity");
    setDefaultValue(String.valueOf(100));
    setSummary(formatPercent(loadOpacity(getContext())));
    // Text typed into the editor is limited by RangeInputFilter with bounds 1 to 100.
    getEditText().setFilters(new InputFilter[] {new RangeInputFilter()});
  }
}
