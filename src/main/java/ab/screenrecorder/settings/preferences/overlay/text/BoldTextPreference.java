/*
 * Checkbox for bold overlay text, stored as a boolean under bold_text with false as the default.
 * isBold reads the same key and default straight from the default shared preferences, so callers
 * need no instance of the preference.
 */
package ab.screenrecorder.settings.preferences.overlay.text;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class BoldTextPreference extends CheckBoxPreference {
  public static boolean isBold(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bold_text", false);
  }

  public BoldTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public BoldTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  public BoldTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public BoldTextPreference(Context context) {
    super(context);
    initPreference();
  }

  private void initPreference() {
    // Called after the superclass constructor, so this key and default replace any given in XML.
    setKey("bold_text");
    setDefaultValue(false);
  }
}
