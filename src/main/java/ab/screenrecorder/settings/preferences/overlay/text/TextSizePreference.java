/*
 * Keeps the overlay text size as a percentage string and converts it to a text size. getTextSize
 * reads the key and the default of 50 that initPreference registers, then passes the value to
 * parseSize. setSize only refreshes the summary with the number it is given.
 */
package ab.screenrecorder.settings.preferences.overlay.text;

import ab.utils.NumberParser;
import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Locale;

public class TextSizePreference extends EditTextPreference {
  public static int getTextSize(Context context) {
    final String sizeString = loadSize(context);
    return parseSize(sizeString);
  }

  // Maps the stored percentage onto a text size between 12 and 120.
  public static int parseSize(String sizeString) {
    final Integer percent = NumberParser.parseOrDefault(sizeString, 50);
    // Scales the percentage onto a span of 108, so 50 gives 54.0 and 33 gives 35.64.
    final float size = percent.floatValue() / 100f * 108f;
    // Rounding happens before the offset is added, so 50 maps to 54 + 12 = 66 and 33 maps to 36 +
    // 12 = 48.
    return Math.round(size) + 12;
  }

  public TextSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  public TextSizePreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public TextSizePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public TextSizePreference(Context context) {
    super(context);
    initPreference();
  }

  public void setSize(int progress) {
    setSummary(formatPercent(String.valueOf(progress)));
  }

  private static String formatPercent(String percent) {
    return String.format(Locale.getDefault(), "%s %%", percent);
  }

  private static String loadSize(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("overlay_text_size", String.valueOf(50));
  }

  private void initPreference() {
    // Set after the superclass constructor, so this key and default replace any XML values. The
    // summary shows the stored percentage.
    setKey("overlay_text_size");
    setDefaultValue(String.valueOf(50));
    setSummary(formatPercent(loadSize(getContext())));
    getEditText().setFilters(new InputFilter[] {new RangeInputFilter()});
  }
}
