/*
 * List preference for video orientation whose three stored values "0", "1" and "2" pair by index
 * with the localized auto, portrait and landscape labels. On construction each instance sets its
 * key, values, labels and a summary for the current choice. Static helpers let other code read the
 * stored orientation as an int, or find a value's position, without an instance.
 */
package ab.screenrecorder.settings.ui.preferences.video;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.util.Arrays;

public class VideoOrientationPreference extends ListPreference {

  private static final String defaultValue;
  private static final String[] orientationValues;

  static {
    defaultValue = "0"; // Auto
    orientationValues = new String[] { "0", "1", "2" };
  }

  public static int getOrientation(SharedPreferences preferences) {
    // With nothing stored, the default "0" is returned and parsed. The 0 passed to parseOrDefault
    // is the fallback for a string it cannot parse.
    String orientation = preferences.getString("pref_video_orientation", defaultValue);
    return NumberParser.parseOrDefault(orientation, 0);
  }

  /**
   * Relies on List.indexOf, so it returns -1 for a string not in orientationValues.
   */
  public static int indexOfOrientation(String orientation) {
    return Arrays.asList(orientationValues).indexOf(orientation);
  }

  public VideoOrientationPreference(Context context) {
    super(context);
    init();
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_screen_rotation_primary_24dp));
    setKey("pref_video_orientation");
    setEntryValues(orientationValues);
    setDefaultValue(defaultValue);
    final String[] orientationEntries = getOrientationEntries();
    setEntries(orientationEntries);
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    final String orientation = preferences.getString("pref_video_orientation", defaultValue);
    final int orientationIndex = indexOfOrientation(orientation);
    // The stored value must be one of the three orientation values for this index to pick a label.
    // For example, "2" gives index 2, the landscape string.
    setSummary(orientationEntries[orientationIndex]);
  }

  /**
   * The order must match orientationValues, because callers index this array with positions found
   * there.
   */
  public final String[] getOrientationEntries() {
    return new String[] { getContext().getString(R.string.auto), getContext().getString(R.string.portrait), getContext().getString(R.string.landscape) };
  }
}
