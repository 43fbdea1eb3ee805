/*
 * A list preference offering three shake sensitivity levels, stored as the strings in
 * SENSITIVITY_VALUES, with a static reader that turns the stored string into an int. The entries
 * and summary are set in code at construction, using the currently stored value to choose the
 * label.
 */
package ab.screenrecorder.settings.ui.preferences.stop;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.util.Arrays;

public class ShakeSensitivityPreference extends ListPreference {
    private static final String DEFAULT_VALUE = "11";
    /**
     * Position-aligned with the three labels built in setupPreference: index 0 to light, 1 to
     * medium, 2 to hard.
     */
    private static final String[] SENSITIVITY_VALUES = {"11", "13", "15"};

    public ShakeSensitivityPreference(Context context) {
        super(context);
        setupPreference();
    }

    public ShakeSensitivityPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPreference();
    }

    public ShakeSensitivityPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPreference();
    }

    public ShakeSensitivityPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupPreference();
    }

    public static int getSensitivity(SharedPreferences pref) {
        // ListPreference stores strings, so the value is parsed; DEFAULT_VALUE and the int
        // fallback 11 name the same level.
        return NumberParser.parseOrDefault(
                pref.getString("shake_sensitivity", DEFAULT_VALUE), 11);
    }

    private void setupPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_weight_primary_24dp));
        setTitle(R.string.shake_sensitivity);
        setKey("shake_sensitivity");
        setEntryValues(SENSITIVITY_VALUES);
        setDefaultValue(DEFAULT_VALUE);
        final String[] sensitivityOptions = {getContext().getString(R.string.light), getContext().getString(R.string.medium),
                getContext().getString(R.string.hard)};
        setEntries(sensitivityOptions);
        String text = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("shake_sensitivity", DEFAULT_VALUE);
        // Maps the stored value to its label by index, e.g. "13" is at index 1 and shows the
        // medium label.
        setSummary(sensitivityOptions[Arrays.asList(SENSITIVITY_VALUES).indexOf(text)]);
    }

}
