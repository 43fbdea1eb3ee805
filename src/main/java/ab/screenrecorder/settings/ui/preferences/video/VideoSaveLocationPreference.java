/*
 * Preference that shows and supplies the folder where recordings are saved, with its summary set
 * to the resolved absolute path on construction. getSaveLocation reads the path stored under this
 * preference's key and falls back to the recorder's default directory. It also tries to create the
 * folder, so callers normally receive a directory that exists.
 */
package ab.screenrecorder.settings.ui.preferences.video;

import ab.screenrecorder.R;
import ab.screenrecorder.util.RecorderSettings;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.io.File;
import timber.log.Timber;

public class VideoSaveLocationPreference extends Preference {

  public VideoSaveLocationPreference(Context context) {
    super(context);
    init();
  }

  public VideoSaveLocationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VideoSaveLocationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public VideoSaveLocationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    final Context context = getContext();
    setIcon(TintedDrawables.getTintedIcon(context, R.drawable.ic_folder_primary_24dp));
    setSummary(getSaveLocation().getAbsolutePath());
  }

  /**
   * Calling this creates any missing directories as a side effect. If creation fails, the error is
   * only logged and the File is still returned, so callers cannot assume the folder exists.
   */
  public final File getSaveLocation() {
    final Context context = getContext();
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    final String defaultPath = RecorderSettings.getSaveDirectory();
    final File saveLocation = new File(preferences.getString(getKey(), defaultPath));
    if (!saveLocation.exists() && !saveLocation.mkdirs()) {
      Timber.e("mkdirs() failed for path=%s", saveLocation.getAbsolutePath());
    }
    return saveLocation;
  }

}
