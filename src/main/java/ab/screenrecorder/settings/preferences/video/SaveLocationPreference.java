/*
 * Setting that shows the recording folder as its summary and lets the user choose a new one
 * through a folder picker activity. A click starts the picker through the host given to setHost,
 * and the host must pass the picker's result back to handleActivityResult. That method creates the
 * folder, writes its absolute path under this preference's key and refreshes the summary. On
 * construction the saved path, or the default from OverlayLauncher when none is saved, fills the
 * summary.
 */
package ab.screenrecorder.settings.preferences.video;

import ab.screenrecorder.ui.ResultHost;
import ab.screenrecorder.utils.OverlayLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import timber.log.Timber;

public class SaveLocationPreference extends Preference {
    /**
     * Held weakly so this preference does not keep the host alive; setHost must be called before
     * the first click, since openFilePicker dereferences it.
     */
    private WeakReference<ResultHost> hostRef;

    private final Preference.OnPreferenceClickListener clickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            openFilePicker();
            return true;
        }
    };
    private final Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(final Preference preference, final Object newValue) {
            // Keeps the summary in step with values that pass through the change listener;
            // saveLocation writes to the preferences directly and sets the summary itself.
            setSummary(newValue.toString());
            return true;
        }
    };

    public SaveLocationPreference(Context context) {
        super(context);
        setupListeners();
    }

    public SaveLocationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public SaveLocationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    public SaveLocationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupListeners();
    }

    public void setHost(ResultHost host) {
        this.hostRef = new WeakReference<>(host);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one passed in openFilePicker; other codes and cancelled
        // results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            final Uri uri = data.getData();
            // Only the path part of the returned URI is used, and mkdirs makes sure the chosen
            // folder exists before its path is saved.
            File file = new File(uri.getPath());
            file.mkdirs();

            saveLocation(file.getAbsolutePath());
        }
    }

    private void openFilePicker() {
        final Intent i = new Intent(getContext(), FilePickerActivity.class);
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", true);
        i.putExtra("nononsense.intent.MODE", 1);
        // The picker opens one level above the current save folder.
        i.putExtra("nononsense.intent.START_PATH", getSaveDirectory().getParent());

        final ResultHost host = hostRef.get();
        host.startActivityForResult(i, 1);
    }

    private void setupListeners() {
        setSummary(getSaveDirectoryPath());
        setOnPreferenceChangeListener(changeListener);
        setOnPreferenceClickListener(clickListener);
    }

    private void saveLocation(final String path) {
        getSharedPreferences().edit().putString(getKey(), path).apply();
        setSummary(path);
        Answers.getInstance().logCustom(new CustomEvent("changed_save_location").putCustomAttribute("path", path));
    }

    /**
     * Falls back to the default path when nothing is stored and creates the folder if it is
     * missing; a failed mkdirs is only logged, and the File is still returned.
     */
    private File getSaveDirectory() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String defaultSaveDirPath = OverlayLauncher.getDefaultSavePath();
        final File saveDir = new File(sp.getString(getKey(), defaultSaveDirPath));
        if (!saveDir.exists()) {
            if(!saveDir.mkdirs()) {
                Timber.e("mkdirs() failed for path=%s", saveDir.getAbsolutePath());
            }
        }
        return saveDir;
    }

    private String getSaveDirectoryPath() {
        final File saveDir = getSaveDirectory();
        return saveDir.getAbsolutePath();
    }

}
