/*
 * A list preference for the recording resolution. Its labels show the device's real screen size at
 * full, 0.75 and 0.5 scale, and its values come from the values_video_size array resource, pairing
 * with the labels by position. Each constructor runs setup, which registers a
 * VideoSizeChangeListener, fills both arrays, sets value_100 as the default and shows the label of
 * the stored value as the summary. The stored value is read under the key named by the
 * pref_video_size_percentage string resource.
 */
package ab.screenrecorder.widgets;

import ab.screenrecorder.R;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Locale;

public class VideoSizesPreference extends ListPreference {

    private final OnPreferenceChangeListener changeListener = new VideoSizeChangeListener(this);
    private String[] sizeLabels;
    private String[] sizeValues;

    public VideoSizesPreference(Context context) {
        super(context);
        setup();
    }

    public VideoSizesPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public VideoSizesPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public VideoSizesPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {
        setOnPreferenceChangeListener(changeListener);

        // Both arrays must be assigned before getSelectedLabel runs below, because labelForValue
        // reads them.
        sizeLabels = buildSizeLabels();
        setEntries(sizeLabels);
        sizeValues = getContext().getResources().getStringArray(R.array.values_video_size);
        setEntryValues(sizeValues);
        setDefaultValue(getContext().getString(R.string.value_100));

        setSummary(getSelectedLabel());
    }

    private String[] buildSizeLabels() {
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display size, without subtracting system bars.
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        // For example, on a 1080x1920 screen this gives "1080 x 1920", "810 x 1440" and "540 x
        // 960".
        return new String[]{
                formatSize(dm.widthPixels, dm.heightPixels),
                formatSize(Math.round(dm.widthPixels * 0.75f), Math.round(dm.heightPixels * 0.75f)),
                formatSize(Math.round(dm.widthPixels * 0.5f), Math.round(dm.heightPixels * 0.5f))
        };
    }

    private String formatSize(int width, int height) {
        return String.format(Locale.getDefault(), "%d x %d", width, height);
    }

    /**
     * The key comes from a string resource rather than getKey(), with value_100 as the fallback.
     */
    private String getSelectedLabel() {
        return labelForValue(
                PreferenceManager.getDefaultSharedPreferences(getContext()).getString(
                        getContext().getString(R.string.pref_video_size_percentage),
                        getContext().getString(R.string.value_100))
        );
    }

    /**
     * The value must appear in sizeValues. Otherwise indexOf returns -1 and the array access
     * throws.
     */
    final String labelForValue(String value) {
        final int valueIndex = Arrays.asList(sizeValues).indexOf(value);
        return sizeLabels[valueIndex];
    }

}
