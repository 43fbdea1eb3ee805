/*
 * Makes an editable preference for a countdown length in whole seconds, kept between 1 and 60.
 * Every constructor ends in initialize(), which attaches the change listener, sets the default
 * from a resource, builds the summary from the stored value and installs the range filter on the
 * edit box. Two checks guard each value: the input filter rejects keystrokes that would leave the
 * text outside 1..60, and the change listener rejects any value that still does not parse as an
 * int. The summary is then rewritten on each accepted change, so it always shows the number
 * followed by the localized word for seconds.
 */
package ab.screenrecorder.settings.ui.preferences.main;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.Locale;

public class CountdownPreference extends EditTextPreference {

    /**
     * Returning false here makes the preference framework drop the change, so a non-numeric value
     * is neither stored nor shown. The field is assigned after super() returns but before
     * initialize() runs, so it is already set when the constructors hand it to
     * setOnPreferenceChangeListener.
     */
    private final OnPreferenceChangeListener changeListener = new OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean ret;
            try {
                int value = Integer.parseInt(newValue.toString());
                // The summary shows the parsed int, not the raw text, so an entry of "05" is
                // displayed as "5" with the seconds word.
                setSummary(formatSummary(String.valueOf(value)));
                ret = true;
            } catch (final NumberFormatException nfe) {
                nfe.printStackTrace();
                ret = false;
            }
            return ret;
        }
    };

    public CountdownPreference(final Context context) {
        super(context);
        initialize();
    }

    public CountdownPreference(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    public CountdownPreference(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize();
    }

    public CountdownPreference(final Context context, final AttributeSet attributeSet, final int defStyleAttr, final int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initialize();
    }

    private String formatSummary(final String summary) {
        // Appends the localized seconds string after a space, e.g. "10" becomes "10 " plus that
        // string; the default locale only affects the format call, not the two pieces.
        return String.format(Locale.getDefault(), "%s %s", summary, getContext().getString(R.string.seconds));
    }

    private void initialize() {
        setOnPreferenceChangeListener(changeListener);
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_timer_value_white_24dp));

        // EditTextPreference stores text, so the integer resource is turned into a String before
        // it becomes the default; the same string is the fallback for the summary below.
        final String defaultValue = String.valueOf(getContext().getResources().getInteger(R.integer.default_countdown_timer));
        setDefaultValue(defaultValue);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Reads the stored text under this preference's key, so the summary matches what was saved
        // earlier, or the default when nothing is stored yet.
        final String summary = prefs.getString(getKey(), defaultValue);
        setSummary(formatSummary(summary));

        // This replaces any filters already on the edit box with the single range filter.
        getEditText().setFilters(new InputFilter[] {new NumberRangeFilter()});
    }

    /**
     * Rejects any edit whose resulting text is not an int from 1 to 60; returning null keeps the
     * edit as typed and returning "" throws the typed text away.
     */
    private final static class NumberRangeFilter implements InputFilter {

        private final int minValue;
        private final int maxValue;

        NumberRangeFilter() {
            this.minValue = 1;
            this.maxValue = 60;
        }

        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dStart, final int dEnd) {
            try {
                // Checks the text as it would read after this edit, wherever it is typed or replaced;
                // typing "7" in front of "3" is judged as 73.
                final int input = Integer.parseInt(dest.subSequence(0, dStart) + source.subSequence(start, end).toString() + dest.subSequence(dEnd, dest.length()));
                // Both ends are inclusive: "1" and "60" pass, "0" and "61" are rejected, so typing
                // "6" then "1" leaves "6".
                if (input >= minValue && input <= maxValue) {
                    return null;
                }
            } catch (final NumberFormatException nfe) {
                nfe.printStackTrace();
            }

            // Reached when the result is out of range or does not parse. Deleting the only digit
            // gives an empty string, which fails to parse, so the box can never be emptied and "5"
            // stays "5" after backspace.
            return "";
        }
    }
}
