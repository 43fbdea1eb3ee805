/*
 * Checkbox for italic overlay text, stored as a boolean under italic_text with false as the
 * default. isItalic reads the same key and default straight from the default shared preferences,
 * so callers need no instance of the preference.
 */
package ab.screenrecorder.settings.preferences.overlay.text;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class ItalicTextPreference extends CheckBoxPreference {
  public static boolean isItalic(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("italic_text", false);
  }

  public ItalicTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public ItalicTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  public ItalicTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public ItalicTextPreference(Context context) {
    super(context);
    initPreference();
  }

  private void initPreference() {
    // Called after the superclass constructor, so this key and default replace any given in XML.
    setKey("italic_text");
    setDefaultValue(false);
  }
}
