/*
 * Edit-text preference for the stop timer, whose summary is the number followed by the
 * R.string.seconds text. Input is checked twice. The nested filter rejects keystrokes that would
 * leave the field outside 1 to 7200, and the change listener rejects empty or unparseable values
 * and updates the summary only for accepted ones. The key is read with getKey rather than set in
 * code.
 */
package ab.screenrecorder.settings.preferences.stop;

import ab.screenrecorder.util.Strings;
import ab.screenrecorder.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import timber.log.Timber;

import java.util.Locale;

public class StopTimerPreference extends EditTextPreference {
  /**
   * Accepts an edit only if the text as it would read after it parses as an integer within the
   * range [min, max].
   */
  private final static class RangeInputFilter implements InputFilter {
    private final int min;
    private final int max;

    RangeInputFilter(int min, int max) {
      this.min = min;
      this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      try {
        // The candidate is the text as it would read after this edit, wherever it is typed or
        // replaced.
        String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Any edit whose result is not an integer throws here and is rejected, and that includes
        // an edit that would empty the field. With max 7200, typing 8 after 72 gives 728, which is
        // kept, while a further 1 gives 7281, which is dropped.
        int input = Integer.parseInt(text);
        if (input >= min && input <= max) {
          // Null tells the framework to keep the edit as typed, and the empty string returned
          // below discards it.
          return null;
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      return "";
    }
  }

  /**
   * Created as a field initializer, so it already exists when the constructors call initPreference
   * and register it.
   */
  private final OnPreferenceChangeListener changeListener = new OnPreferenceChangeListener() {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      boolean result = false;

      final String value = newValue.toString();
      if (!Strings.isNullOrEmpty(value)) {
        int iValue = 0;
        try {
          iValue = Integer.parseInt(value);
          result = true;
        } catch (NumberFormatException e) {
          Timber.e(e, "Failed to set stop timer value");
        }
        // Returning true lets the new value be saved. The summary uses the parsed int, so "007" is
        // shown as 7.
        if (result) {
          setSummary(formatSeconds(String.valueOf(iValue)));
        }
      }

      return result;
    }
  };

  public StopTimerPreference(Context context) {
    super(context);
    initPreference();
  }

  public StopTimerPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public StopTimerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public StopTimerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  private void initPreference() {
    setOnPreferenceChangeListener(changeListener);

    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    final String key = getKey();
    final String defaultValue = getContext().getString(R.string.default_stop_timer);
    final String stopTimer = sharedPreferences.getString(key, defaultValue);
    setSummary(formatSeconds(stopTimer));

    // Refers to the nested class declared above, with bounds of 1 to 7200.
    getEditText().setFilters(new InputFilter[] {new RangeInputFilter(1, 2 * 60 * 60)});
  }

  private String formatSeconds(String seconds) {
    return String.format(Locale.getDefault(), "%s %s", seconds, getContext().getString(R.string.seconds));
  }
}
