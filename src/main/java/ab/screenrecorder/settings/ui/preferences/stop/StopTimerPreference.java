/*
 * An editable seconds value for a stop timer, checked in two stages: an input filter drops any
 * keystroke that would leave text outside 1 to 7200, and the change listener rejects empty or
 * unparseable values and rewrites the summary as the number followed by the seconds label. At
 * construction the summary is built from the stored value or a default string resource.
 */
package ab.screenrecorder.settings.ui.preferences.stop;

import ab.screenrecorder.R;
import ab.screenrecorder.util.Strings;
import ab.screenrecorder.util.TintedDrawables;
import timber.log.Timber;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.Locale;

public class StopTimerPreference extends EditTextPreference {

    /**
     * Field initialisers run right after the super constructor returns, so this listener exists
     * before setupPreference registers it.
     */
    private final Preference.OnPreferenceChangeListener changeListener = new OnPreferenceChangeListener() {
        @Override
        public final boolean onPreferenceChange(Preference preference, Object value) {
            String text = value.toString();
            boolean validInput = false;
            int seconds = 0;

            // Returning false for empty or non-numeric text keeps the stored value unchanged.
            if (!Strings.isNullOrEmpty(text)) {
                try {
                    seconds = Integer.parseInt(text);
                    validInput = true;
                } catch (NumberFormatException e) {
                    Timber.e(e, "Failed to set stop timer value");
                }

                // The parsed number is reformatted, so "0090" shows as 90.
                if (validInput) setSummary(formatSummary(String.valueOf(seconds)));
            }

            return validInput;
        }
    };

    private String formatSummary(String value) {
        return String.format(Locale.getDefault(), "%s %s", value, getContext().getString(R.string.seconds));
    }

    public StopTimerPreference(Context context) {
        super(context);
        setupPreference();
    }

    public StopTimerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPreference();
    }

    public StopTimerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPreference();
    }

    public StopTimerPreference(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupPreference();
    }

    private static final class SecondsInputFilter implements InputFilter {
        private final int minSeconds = 1;
        /**
         * 2 * 3600 = 7200, the inclusive upper bound, as 1 is the inclusive lower bound.
         */
        private final int maxSeconds = 2 * 3600;

        SecondsInputFilter() {
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Check the text as it would read after this edit is applied
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Example: text "72" with "00" typed at the end gives "7200", which passes; one
                // more "0" gives "72000" and is refused. Deleting the last digit leaves "", which
                // fails to parse and is refused too.
                int value = Integer.parseInt(result);
                if (value >= minSeconds && value <= maxSeconds) {
                    return null;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // An empty result drops the inserted characters; the null return above keeps the edit
            // as typed.
            return "";
        }
    }

    private void setupPreference() {
        setOnPreferenceChangeListener(changeListener);
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_timer_value_white_24dp));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Falls back to the default_stop_timer string when nothing is stored under this
        // preference's key.
        String seconds = preferences.getString(getKey(), getContext().getString(R.string.default_stop_timer));
        setSummary(formatSummary(seconds));
        // setFilters replaces the edit text's existing filter array with this single filter.
        getEditText().setFilters(new InputFilter[]{new SecondsInputFilter()});
    }
}
