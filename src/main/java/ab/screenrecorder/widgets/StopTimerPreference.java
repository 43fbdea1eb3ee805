/*
 * An edit-text preference for the automatic stop timer in seconds, keyed by the key given in its
 * attributes. Each constructor runs setup, which registers a StopTimerChangeListener and shows the
 * stored value, or the default_stop_timer string, followed by the localized "seconds" word. Typing
 * is limited to whole numbers from 1 to 7200. Unlike the countdown preference, the default here
 * only feeds the summary and is never set as the preference's default value.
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

public class StopTimerPreference extends EditTextPreference {

    /**
     * Field initializers run before the constructor body, so the listener is ready when setup
     * registers it.
     */
    private final OnPreferenceChangeListener changeListener = new StopTimerChangeListener(this);

    public StopTimerPreference(Context context) {
        super(context);
        setup();
    }

    public StopTimerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public StopTimerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public StopTimerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {
        setOnPreferenceChangeListener(changeListener);

        setSummary(formatSeconds(
                PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getKey(),
                        getContext().getString(R.string.default_stop_timer)))
        );

        EditText editText = getEditText();
        editText.setFilters(new InputFilter[]{
                new StopTimerFilter(1, 7200)
        });
    }

    final String formatSeconds(final String value) {
        return String.format(Locale.getDefault(), "%s %s", value, getContext().getString(R.string.seconds));
    }

    /**
     * Rejects edits that would not leave a whole number between min and max, both ends inclusive.
     */
    private static class StopTimerFilter implements InputFilter {
        private final int min;
        private final int max;

        StopTimerFilter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // This rebuilds the text as it would be after the edit. For example, appending "0"
                // to "720" gives 7200, which is accepted, while "7201" is rejected.
                int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                if (input >= min && input <= max) return null;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // An empty replacement drops the inserted text. A deletion, whose source is already
            // empty, still goes through.
            return "";
        }
    }
}
