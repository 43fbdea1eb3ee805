package ab.screenrecorder.settings.ui.preferences;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Only allows integer input between minValue and maxValue
 */
public final class RangeInputFilter implements InputFilter {
  private final int minValue = 1;
  private final int maxValue = 100;

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    try {
      // The edit is spliced into the existing text. For example, "1" then "0" gives 10, which
      // is accepted, while "10" then "1" gives 101, which is rejected.
      int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
      if (input >= minValue && input <= maxValue) {
        return null; // returning null means this is an acceptable input
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    // An empty result discards the typed characters. Non-numeric or out-of-range input ends up
    // here.
    return "";
  }
}
