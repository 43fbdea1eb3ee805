/*
 * List setting for the recording size as a fraction of the screen, with labels that show real
 * pixel sizes. init builds three labels from the display's real metrics, takes the matching values
 * from a string array resource and sets the summary from the saved value. The change listener then
 * relabels the summary on each new choice. Labels and values are matched by position, so the
 * resource array must list its values in the order of the labels, full size first.
 */
package ab.screenrecorder.settings.preferences.video;

import ab.screenrecorder.R;

import android.content.Context;
import android.content.SharedPreferences;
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
     * Parallel to sizeLabels: the value at index i is saved when the label at index i is chosen.
     */
    private String[] sizeValues;
    private String[] sizeLabels;

    private final Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(final Preference preference, final Object newValue) {
            final ListPreference listPreference = (ListPreference) preference;
            listPreference.setSummary(sizeLabelFor(newValue.toString()));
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

    private void init() {
        setOnPreferenceChangeListener(changeListener);
        // Labels are built and sizeValues is read before getSavedSizeSummary runs, because that
        // lookup needs both arrays.
        sizeLabels = buildSizeLabels();
        setEntries(sizeLabels);
        sizeValues = getContext().getResources().getStringArray(R.array.values_video_size);
        setEntryValues(sizeValues);
        setDefaultValue(getContext().getString(R.string.value_100));
        setSummary(getSavedSizeSummary());
    }

    private String[] buildSizeLabels() {
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full display size, including areas covered by system bars.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        // For a 1080 x 1920 display the labels are "1080 x 1920", "810 x 1440" and "540 x 960";
        // Math.round rounds halves up, so half of 1081 (540.5) gives 541.
        return new String[]{
                formatSize(metrics.widthPixels, metrics.heightPixels),
                formatSize(Math.round(metrics.widthPixels * 0.75f), Math.round(metrics.heightPixels * 0.75f)),
                formatSize(Math.round(metrics.widthPixels * 0.5f), Math.round(metrics.heightPixels * 0.5f)),
        };
    }

    private String formatSize(int w, int h) {
        return String.format(Locale.getDefault(), "%d x %d", w, h);
    }

    private String getSavedSizeSummary() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Reads through the key string resource rather than getKey, so the two must name the same
        // preference.
        final String key = getContext().getString(R.string.pref_video_size_percentage);
        final String defaultPercentageValue = getContext().getString(R.string.value_100);
        final String sizeValue = sp.getString(key, defaultPercentageValue);

        return sizeLabelFor(sizeValue);
    }

    /**
     * Finds the value's position in sizeValues and returns the label at that position; the value
     * must be one of sizeValues.
     */
    private String sizeLabelFor(final String value) {
        final int index = Arrays.asList(sizeValues).indexOf(value);
        return sizeLabels[index];
    }

}
