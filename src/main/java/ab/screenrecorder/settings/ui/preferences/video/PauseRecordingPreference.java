/*
 * Switch preference for pausing recordings, with a fixed key, a tinted icon and a default of true,
 * set from whichever constructor is used. The static reader uses the same key and default, so it
 * reports enabled until the user turns the switch off.
 */
package ab.screenrecorder.settings.ui.preferences.video;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class PauseRecordingPreference extends SwitchPreference {

  public PauseRecordingPreference(Context context) {
    super(context);
    init();
  }

  public PauseRecordingPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PauseRecordingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public PauseRecordingPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Runs after the superclass constructor, so these values override any key or default given in
   * XML attributes.
   */
  private void init() {
    setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_pause_white_24dp));
    setKey("pause_recording");
    setDefaultValue(true);
  }

  public static boolean isPauseRecordingEnabled(SharedPreferences preferences) {
    return preferences.getBoolean("pause_recording", true);
  }

}
