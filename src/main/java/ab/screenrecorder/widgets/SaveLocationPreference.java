/*
 * A preference that shows the recording save directory as its summary and lets the user pick a new
 * one through FilePickerActivity. openPicker starts the picker from the host fragment given to
 * setHost. That host must pass its activity results to handleActivityResult. On success, that
 * method creates the chosen directory, stores its absolute path under this preference's key,
 * updates the summary and logs an analytics event through the host. setHost must be called before
 * openPicker or any picker result arrives, because hostRef is null until then.
 */
package ab.screenrecorder.widgets;

import ab.screenrecorder.fragments.PreferenceHostFragment;
import ab.screenrecorder.utils.StorageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import timber.log.Timber;

/**
 * Preference for screen recording's save location.
 * A preference view showing the user's chosen screen recording save location.
 */
public class SaveLocationPreference extends Preference {

    /**
     * Lets handleActivityResult tell the picker's result apart from other results delivered to the
     * host.
     */
    private static final int REQUEST_CHOOSE_SAVE_LOCATION = 1;

    private final OnPreferenceClickListener clickListener = new SaveLocationClickListener(this);
    private final OnPreferenceChangeListener changeListener = new SaveLocationChangeListener(this);
    /**
     * The weak reference does not keep the host fragment alive. If the host is collected, get()
     * returns null.
     */
    private WeakReference<PreferenceHostFragment> hostRef;

    public SaveLocationPreference(Context context) {
        super(context);
        setup();
    }

    public SaveLocationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public SaveLocationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public SaveLocationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    public void setHost(PreferenceHostFragment host) {
        hostRef = new WeakReference<>(host);
    }

    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CHOOSE_SAVE_LOCATION && resultCode == Activity.RESULT_OK) {
            // The path part of the returned Uri is used as a filesystem path. The mkdirs result is
            // not checked, and a directory that already exists is left as is.
            File path = new File(data.getData().getPath());
            path.mkdirs();
            saveLocation(path.getAbsolutePath());
        }
    }

    /**
     * The picker is set to directory mode with single selection and folder creation allowed. It
     * starts in the parent of the current save directory.
     */
    final void openPicker() {
        // directory picker (mode 1), single selection, directory creation allowed
        Intent i = new Intent(getContext(), FilePickerActivity.class)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                .putExtra("nononsense.intent.ALLOW_CREATE_DIR", true)
                .putExtra("nononsense.intent.MODE", 1)
                .putExtra("nononsense.intent.START_PATH", getSaveDirectory().getParent());

        hostRef.get().startActivityForResult(i, REQUEST_CHOOSE_SAVE_LOCATION);
    }

    private void setup() {
        setSummary(getPathSummary());

        setOnPreferenceChangeListener(changeListener);
        setOnPreferenceClickListener(clickListener);
    }

    private void saveLocation(String location) {
        // Writing to storage directly skips the change listener registered in setup.
        getSharedPreferences().edit().putString(getKey(), location).apply();
        setSummary(location);
        // The event name includes the full chosen path.
        hostRef.get().getAnalytics().logEvent("save_to_" + location, null);
    }

    /**
     * Reads the stored path, or the StorageUtils default when none is stored, and tries to create
     * it if it is missing. If creation fails, this only logs an error, and the path is still
     * returned.
     */
    private File getSaveDirectory() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String defPath = StorageUtils.getDefaultSavePath();
        File path = new File(prefs.getString(getKey(), defPath));

        // if path doesn't exist, attempt to create it
        if (!path.exists()) {
            if (!path.mkdirs()) {
                Timber.e("mkdirs() failed for path=%s", path.getAbsolutePath());
            }
        }

        return path;
    }

    private String getPathSummary() {
        return getSaveDirectory().getAbsolutePath();
    }

}
