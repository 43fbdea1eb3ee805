/*
 * List preference for recording resolution, offered as 100, 75 and 50 percent of the device's full
 * display size. Labels are built from the real display metrics at construction, values come from
 * an array resource, and the two arrays are paired by index. Its own change listener keeps the
 * summary showing the label for the chosen value, so code that installs another listener must
 * chain to this one to keep that behavior.
 */
package ab.screenrecorder.settings.ui.preferences.video;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Locale;

public class VideoSizesPreference extends ListPreference {

  /**
   * Parallel to sizeValues. getSizeLabel depends on both arrays having the same length and order.
   */
  private String[] sizeLabels;
  private String[] sizeValues;

  private final Preference.OnPreferenceChangeListener sizeChangeListener = new Preference.OnPreferenceChangeListener() {
    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
      ((ListPreference) preference).setSummary(getSizeLabel(newValue.toString()));
      return true;
    }
  };

  public VideoSizesPreference(Context context) {
    super(context);
    init();
  }

  public VideoSizesPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VideoSizesPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public VideoSizesPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private static String formatSize(int width, int height) {
    return String.format(Locale.getDefault(), "%d x %d", width, height);
  }

  private void init() {
    final Context context = getContext();
    setOnPreferenceChangeListener(sizeChangeListener);
    setIcon(TintedDrawables.getTintedIcon(context, R.drawable.ic_size_primary_24dp));

    final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    final DisplayMetrics displayMetrics = new DisplayMetrics();
    // getRealMetrics reports the full display size, including system decorations, not just the app
    // window.
    windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
    // For a 1080 x 1920 display this gives "1080 x 1920", "810 x 1440" and "540 x 960". Math.round
    // rounds halves up, so 1081 * 0.5 becomes 541.
    sizeLabels = new String[] {
        formatSize(displayMetrics.widthPixels, displayMetrics.heightPixels),
        formatSize(Math.round(displayMetrics.widthPixels * 0.75f), Math.round(displayMetrics.heightPixels * 0.75f)),
        formatSize(Math.round(displayMetrics.widthPixels * 0.5f), Math.round(displayMetrics.heightPixels * 0.5f)),
    };
    setEntries(sizeLabels);
    // The resource must list one value per label above, in the same order.
    sizeValues = getContext().getResources().getStringArray(R.array.values_video_size);
    setEntryValues(sizeValues);
    setDefaultValue(getContext().getString(R.string.value_100));

    // Reads the stored choice under the resource key rather than getKey(), so the XML key must
    // match that resource for the summary to show the saved value.
    final String sizePercentage = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getContext().getString(R.string.pref_video_size_percentage), getContext().getString(R.string.value_100));
    setSummary(getSizeLabel(sizePercentage));
  }

  public final String getSizeLabel(String sizePercentage) {
    int selectedSizePercentageIndex = Arrays.asList(sizeValues).indexOf(sizePercentage);
    return sizeLabels[selectedSizePercentageIndex];
  }

}
