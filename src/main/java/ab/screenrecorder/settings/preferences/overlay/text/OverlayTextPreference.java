/*
 * Edit-text preference that holds the overlay text under overlay_text_string, with the string
 * resource R.string.text as the default. getOverlayText and the summary both go through loadText.
 * The overlay and the settings screen therefore show the stored text, or the resource text when
 * nothing is stored.
 */
package ab.screenrecorder.settings.preferences.overlay.text;

import ab.screenrecorder.R;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class OverlayTextPreference extends EditTextPreference {
  public static String getOverlayText(Context context) {
    return loadText(context);
  }

  public OverlayTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  public OverlayTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public OverlayTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public OverlayTextPreference(Context context) {
    super(context);
    initPreference();
  }

  private static String loadText(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("overlay_text_string", context.getString(R.string.text));
  }

  private void initPreference() {
    setKey("overlay_text_string");
    setDefaultValue(getContext().getString(R.string.text));
    // The summary is taken once, at construction, from the stored value.
    setSummary(loadText(getContext()));
  }
}
