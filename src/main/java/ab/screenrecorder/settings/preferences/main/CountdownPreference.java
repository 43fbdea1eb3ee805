/*
 * Edits the countdown length in seconds. The summary shows the value with a localized "seconds"
 * word. A change listener refuses values that are not integers, and a typing filter keeps the
 * field's value within 1 to 60.
 */
package ab.screenrecorder.settings.preferences.main;

import ab.screenrecorder.R;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.Locale;

public class CountdownPreference extends EditTextPreference {
  /**
   * Returning true lets the new value be saved with the summary updated; a non-integer string
   * returns false, so the old value and summary stay.
   */
  private final OnPreferenceChangeListener changeListener = new OnPreferenceChangeListener() {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      try {
        Integer countdown = Integer.parseInt(newValue.toString());
        setSummary(formatSeconds(String.valueOf(countdown)));
        return true;
      } catch (NumberFormatException nme) {
        nme.printStackTrace();
      }
      return false;
    }
  };

  public CountdownPreference(Context context) {
    super(context);
    initialize();
  }

  public CountdownPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public CountdownPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public CountdownPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  private void initialize() {
    setOnPreferenceChangeListener(changeListener);
    // The default comes from an integer resource, stored as a string like the edited value.
    final String defaultValue = String.valueOf(getContext().getResources().getInteger(R.integer.default_countdown_timer));
    setDefaultValue(defaultValue);
    // Uses the preference's own key, so the summary reflects any saved value at creation.
    setSummary(formatSeconds(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getKey(), defaultValue)));
    final SecondsInputFilter inputFilter = new SecondsInputFilter(1, 60);
    getEditText().setFilters(new InputFilter[]{inputFilter});
  }

  private String formatSeconds(String seconds) {
    return String.format(Locale.getDefault(), "%s %s", seconds, getContext().getString(R.string.seconds));
  }

  /**
   * Returning null keeps an edit unchanged, while returning "" drops the inserted text.
   */
  private static class SecondsInputFilter implements InputFilter {

    private final int min;
    private final int max;

    SecondsInputFilter(int min, int max) {
      this.min = min;
      this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      try {
        // Checks the text as it would read after this edit. For example, typing "0" after "6"
        // gives 60, which is accepted, while "61" is rejected. A deletion (empty source) is checked
        // against what is left.
        final Integer value = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
        // Leading zeros parse away: "05" gives 5 and is accepted.
        if (value >= min && value <= max) {
          return null;
        }
      } catch (NumberFormatException nme) {
        nme.printStackTrace();
      }

      return "";
    }
  }
}
