/*
 * Keeps the overlay image size as a percentage string and converts it to a pixel size for the
 * current display. getSize reads the key and the default of 50 that initPreference registers.
 * setSize only updates the summary text.
 */
package ab.screenrecorder.settings.preferences.overlay.image;

import ab.utils.NumberParser;
import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import timber.log.Timber;

import java.util.Locale;

public class ImageSizePreference extends EditTextPreference {
  public static int getSize(Context context) {
    final String sizeString = loadSize(context);
    final Integer percent = NumberParser.parseOrDefault(sizeString, 50);
    return toPixels(context, percent);
  }

  // Maps the percentage onto 32..224 dp and converts it to pixels.
  public static int toPixels(Context context, int percent) {
    final float ratio = (float)percent / 100f;
    // For the default of 50, the ratio is 0.5 and round(0.5 × 192) is 96, so adding 32 gives 128
    // dp.
    final int dp = Math.round(ratio * (32 + 160)) + 32;
    // applyDimension scales dp by the display density and the cast drops any fraction. So 128 dp
    // gives 192 px at density 1.5 and 336 px at density 2.625.
    final int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    Timber.d("getSize(): px=%d dp=%d", px, dp);
    return px;
  }

  public ImageSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  public ImageSizePreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public ImageSizePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public ImageSizePreference(Context context) {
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
    return PreferenceManager.getDefaultSharedPreferences(context).getString("overlay_image_size", String.valueOf(50));
  }

  private void initPreference() {
    // Set after the superclass constructor, so this key and default replace any given in XML. The
    // summary shows the stored percentage, such as "50 %".
    setKey("overlay_image_size");
    setDefaultValue(String.valueOf(50));
    setSummary(formatPercent(loadSize(getContext())));
    getEditText().setFilters(new InputFilter[] {new RangeInputFilter()});
  }
}
