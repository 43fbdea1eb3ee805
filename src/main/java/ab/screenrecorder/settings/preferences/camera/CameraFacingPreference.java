/*
 * Offers a choice between the back and front camera, stored under "pref_camera_facing" as the
 * string form of the Camera.CameraInfo constant, with front as the default.
 */
package ab.screenrecorder.settings.preferences.camera;

import ab.screenrecorder.R;
import ab.utils.NumberParser;

import android.content.Context;
import android.hardware.Camera;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.util.Arrays;

public class CameraFacingPreference extends ListPreference {

  /**
   * Order must match buildEntries: index 0 is back and index 1 is front, so each value maps to its
   * label by position.
   */
  private static final String[] entryValues = new String[]{
      String.valueOf(Camera.CameraInfo.CAMERA_FACING_BACK),
      String.valueOf(Camera.CameraInfo.CAMERA_FACING_FRONT),
  };
  private static final String defaultValue = String.valueOf(Camera.CameraInfo.CAMERA_FACING_FRONT);

  public static int getFacing(Context context) {
    // Falls back to front when the stored string does not parse as a number.
    return NumberParser.parseOrDefault(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_camera_facing", defaultValue), Camera.CameraInfo.CAMERA_FACING_FRONT);
  }

  public CameraFacingPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public CameraFacingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public CameraFacingPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public CameraFacingPreference(Context context) {
    super(context);
    initialize();
  }

  /**
   * value must be one of entryValues, since indexOfValue returns -1 for any other string.
   */
  public String getFacingLabel(String value) {
    final String[] entries = buildEntries();
    return entries[indexOfValue(value)];
  }

  private void initialize() {
    setKey("pref_camera_facing");
    setEntryValues(entryValues);
    setDefaultValue(defaultValue);
    final String[] entries = buildEntries();
    setEntries(entries);
    // The summary shows the stored facing from the moment the preference is created, before any
    // change.
    setSummary(entries[getCurrentIndex()]);
  }

  private String[] buildEntries() {
    return new String[]{
        getContext().getString(R.string.back),
        getContext().getString(R.string.front)
    };
  }

  /**
   * Reads the same key and default as getFacing, but as the raw string so it can be matched
   * against entryValues.
   */
  private int getCurrentIndex() {
    final String facing = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_camera_facing", defaultValue);
    return indexOfValue(facing);
  }

  private int indexOfValue(String value) {
    return Arrays.asList(entryValues).indexOf(value);
  }
}
