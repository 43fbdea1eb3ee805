/*
 * Stores the path of a user-chosen overlay image, shows it as the summary and loads it into a
 * preview. The text of R.string.android is the default and stands for the bundled drawable rather
 * than a file. getImagePath is the shared reader. It returns the absolute path when the stored
 * file exists, and otherwise it clears the key and returns that default. loadPreview and
 * initPreference therefore see only an existing file or the default.
 */
package ab.screenrecorder.settings.preferences.overlay.image;

import ab.screenrecorder.util.Strings;
import ab.screenrecorder.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import timber.log.Timber;

import java.io.File;

public class ImagePathPreference extends Preference {
  public static void loadPreview(ImageView imageView) {
    final String imagePath = getImagePath(imageView.getContext());
    // A match with the default means no usable file is stored, so the bundled drawable is shown.
    if (getDefaultPath(imageView.getContext()).equals(imagePath)) {
      imageView.setImageResource(R.drawable.ic_android_primary_24dp);
    } else {
      // Any other value is a path that getImagePath has just checked exists, and it is handed to
      // Glide for loading.
      Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
  }

  public ImagePathPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPreference();
  }

  public ImagePathPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPreference();
  }

  public ImagePathPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPreference();
  }

  public ImagePathPreference(Context context) {
    super(context);
    initPreference();
  }

  /**
   * Returns false without writing for a null or empty path or a missing file. Only an existing
   * file is written, through the preference's own SharedPreferences, and shown as the summary.
   */
  public boolean setImagePath(String path) {
    boolean result = false;
    if (!Strings.isNullOrEmpty(path)) {
      final File file = new File(path);
      if (file.exists()) {
        getSharedPreferences().edit().putString("overlay_image_path", path).apply();
        setSummary(path);
        result = true;
      } else {
        Timber.e("Source file does not exist");
      }
    }
    return result;
  }

  private static String getDefaultPath(Context context) {
    return context.getString(R.string.android);
  }

  private static String getImagePath(Context context) {
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    final String defaultPath = getDefaultPath(context);
    final String path = preferences.getString("overlay_image_path", defaultPath);
    final File file = new File(path);
    if (file.exists()) {
      return file.getAbsolutePath();
    }

    // Removing a path whose file is gone means later reads no longer try it. This also runs at
    // construction through initPreference.
    preferences.edit().remove("overlay_image_path").apply();
    return defaultPath;
  }

  private void initPreference() {
    setKey("overlay_image_path");
    setDefaultValue(getDefaultPath(getContext()));
    setSummary(getImagePath(getContext()));
  }
}
