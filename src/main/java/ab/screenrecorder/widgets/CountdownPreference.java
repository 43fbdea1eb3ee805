/*
 * An edit-text preference for the countdown length in seconds. Its key comes from the attributes
 * passed to the superclass, and its default comes from the default_countdown_timer integer
 * resource. Each constructor runs setup, which registers a CountdownChangeListener, stores the
 * default, shows the current value followed by the localized "seconds" word, and limits typing to
 * whole numbers from 1 to 60. formatSeconds is package-visible.
 */
package ab.screenrecorder.widgets;

import ab.screenrecorder.R;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Locale;

public class CountdownPreference extends EditTextPreference {

    /**
     * Field initializers run before the constructor body, so the listener already exists when
     * setup registers it.
     */
    private final OnPreferenceChangeListener changeListener = new CountdownChangeListener(this);

    public CountdownPreference(Context context) {
        super(context);
        setup();
    }

    public CountdownPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CountdownPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public CountdownPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {
        setOnPreferenceChangeListener(changeListener);

        // The integer resource is turned into a string because EditTextPreference stores text.
        final String defaultValue = String.valueOf(getContext().getResources().getInteger(R.integer.default_countdown_timer));
        setDefaultValue(defaultValue);
        setSummary(formatSeconds(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getKey(), defaultValue)));

        EditText editText = getEditText();
        editText.setFilters(new InputFilter[]{
                new CountdownFilter(1, 60)
        });
    }

    final String formatSeconds(final String value) {
        return String.format(Locale.getDefault(), "%s %s", value, getContext().getString(R.string.seconds));
    }

    /**
     * Rejects any edit whose result would not be a whole number within [min, max], both ends
     * inclusive.
     */
    private static class CountdownFilter implements InputFilter {
        private final int min;
        private final int max;

        CountdownFilter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // This builds the text as it would look after the edit: dest before dstart, then
                // the new characters, then dest after dend. For example, typing "0" after "6"
                // gives "60", which is accepted, while "61" is not.
                int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                // Returning null keeps the edit exactly as typed.
                if (input >= min && input <= max) return null;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // An empty replacement drops the inserted characters. For a pure deletion the source
            // is already empty, so the deletion still happens, even one that leaves the field
            // blank.
            return "";
        }
    }
}
