/*
 * Edits the camera preview size as a percent string stored under "pref_camera_size", defaulting to
 * "50", and turns it into a pixel width between two dimension resources.
 */
package ab.screenrecorder.settings.preferences.camera;

import ab.screenrecorder.R;
import ab.utils.NumberParser;
import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;

import android.content.Context;
import android.content.res.Resources;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Locale;

public class CameraSizePreference extends EditTextPreference {
  private static final String defaultSize = String.valueOf(50);// 50%

  /**
   * Returns pixels, not a percent: the saved percent is mapped between camera_width_min and
   * camera_width_max.
   */
  public static int getSize(Context context) {
    final Resources res = context.getResources();
    final int max = res.getDimensionPixelSize(R.dimen.camera_width_max);
    final int min = res.getDimensionPixelSize(R.dimen.camera_width_min);
    return interpolate(max, min, getSizePercent(context));
  }

  private static String getSavedSize(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_camera_size", defaultSize);
  }

  private static int getSizePercent(Context context) {
    // An unparsable stored value falls back to 50.
    return NumberParser.parseOrDefault(getSavedSize(context), 50);
  }

  /**
   * Linear mapping with rounding: 0 gives min and 100 gives max. Example: max 300, min 100,
   * percent 50 gives 200 * 0.5 + 100 = 200.
   */
  private static int interpolate(int max, int min, int percent) {
    return Math.round((max - min) * (percent / 100f) + min);
  }

  public CameraSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public CameraSizePreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public CameraSizePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public CameraSizePreference(Context context) {
    super(context);
    initialize();
  }

  /**
   * Shows the raw stored string with a percent sign, e.g. "50 %"; it is not the pixel size.
   */
  public void updateSummary(String value) {
    setSummary(formatPercent(value));
  }

  private void initialize() {
    setKey("pref_camera_size");
    setDefaultValue(defaultSize);
    updateSummary(getSavedSize(getContext()));
    final RangeInputFilter inputFilter = new RangeInputFilter();
    // Replaces any filters on the edit field with the range filter alone.
    getEditText().setFilters(new InputFilter[]{inputFilter});
  }

  private String formatPercent(String value) {
    return String.format(Locale.getDefault(), "%s %%", value);
  }
}
