/*
 * Switch for the text overlay, off by default, plus a static reader for its stored boolean.
 */
package ab.screenrecorder.settings.preferences.main;

import ab.screenrecorder.R;

import android.content.Context;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class OverlayTextPreference extends SwitchPreference {
  public static boolean isTextOverlayEnabled(Context context) {
    // Reads the key named by R.string.pref_overlay_text; this class sets no key, so the switch's
    // key must be that string for both to share the value.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.pref_overlay_text), false);
  }

  public OverlayTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public OverlayTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public OverlayTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public OverlayTextPreference(Context context) {
    super(context);
    initialize();
  }

  private void initialize() {
    // Matches the false fallback in isTextOverlayEnabled.
    setDefaultValue(false);
  }
}
