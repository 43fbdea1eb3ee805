/*
 * Preference that shows and resolves the folder where images are saved, stored as a path string
 * under the image_save_loc key. getSaveLocation picks the stored path or, if there is none, a
 * fixed subfolder of the public Pictures directory, and creates directories as needed.
 * Construction uses it to fill the summary, and the fragment's click handler uses it to choose
 * where the folder picker starts.
 */
package ab.screenrecorder.settings.ui.preferences.image.preferences;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import timber.log.Timber;

import java.io.File;

public class ImageSaveLocationPreference extends Preference {

    public ImageSaveLocationPreference(final Context context) {
        super(context);
        initialize();
    }

    public ImageSaveLocationPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImageSaveLocationPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImageSaveLocationPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public static File getSaveLocation(final SharedPreferences pref) {
        final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final File base = new File(pictures, "ABScreenRecorder");
        // The default folder is created even when a stored path will be used instead.
        if (!base.exists()) {
            if (!base.mkdirs()) {
                Timber.e("can not create save location directory");
            }
        }
        final String defaultValue = base.getAbsolutePath();
        final File dir = new File(pref.getString("image_save_loc", defaultValue));
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Timber.e("mkdirs() failed for path=%s", dir.getAbsolutePath());
            }
        }
        // The directory is returned even if mkdirs failed, so callers cannot assume it exists.
        return dir;
    }

    private void initialize() {
        // The key must match the one getSaveLocation and the fragment use, so all three share one
        // stored value.
        this.setKey("image_save_loc");
        final Drawable icon = TintedDrawables.getTintedIcon(this.getContext(), R.drawable.ic_folder_primary_24dp);
        this.setIcon(icon);
        this.setTitle(R.string.save_at);
        {
            final Context context = this.getContext();
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            final File saveLocation = getSaveLocation(pref);
            // Reading the location here creates the folder as a side effect of building the
            // preference.
            this.setSummary(saveLocation.getAbsolutePath());
        }
    }


}
