/*
 * Edits the camera opacity as a percent string stored under "pref_camera_opacity", defaulting to
 * "100", and shows it as "N %" in the summary.
 */
package ab.screenrecorder.settings.preferences.camera;

import ab.utils.NumberParser;
import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Locale;

public class CameraOpacityPreference extends EditTextPreference {
  public static int getOpacity(Context context) {
    // An unparsable stored value falls back to 100.
    return NumberParser.parseOrDefault(getSavedOpacity(context), 100);
  }

  private static final String defaultOpacity = String.valueOf(100);//100%

  public CameraOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public CameraOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public CameraOpacityPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public CameraOpacityPreference(Context context) {
    super(context);
    initialize();
  }

  /**
   * Public so the summary can follow a new value; initialize calls it with the stored value.
   */
  public void updateSummary(String value) {
    setSummary(formatPercent(value));
  }

  private static String getSavedOpacity(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_camera_opacity", defaultOpacity);
  }

  private void initialize() {
    setKey("pref_camera_opacity");
    setDefaultValue(defaultOpacity);
    updateSummary(getSavedOpacity(getContext()));
    final RangeInputFilter inputFilter = new RangeInputFilter();
    // Replaces any filters on the edit field with the range filter alone.
    getEditText().setFilters(new InputFilter[]{inputFilter});
  }

  private String formatPercent(String value) {
    // "%%" is a literal percent sign, so "80" becomes "80 %".
    return String.format(Locale.getDefault(), "%s %%", value);
  }
}
