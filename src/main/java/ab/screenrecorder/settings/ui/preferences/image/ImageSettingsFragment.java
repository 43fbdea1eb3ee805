/*
 * Preference screen for image settings: after Dagger injects the analytics tracker into the
 * presenter, it inflates the preferences from XML and listens to the format and save-location
 * entries. A format change updates the summary and is logged. A click on the save location opens a
 * file picker with request code 1, and onActivityResult stores the chosen path under the same key,
 * updates the summary and logs the change.
 */
package ab.screenrecorder.settings.ui.preferences.image;

import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.DaggerSettingsComponent;
import ab.screenrecorder.settings.ui.preferences.image.preferences.ImageFormatPreference;
import ab.screenrecorder.settings.ui.preferences.image.preferences.ImageSaveLocationPreference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;
import timber.log.Timber;

public final class ImageSettingsFragment extends PreferenceFragment implements ImageSettingsView, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private final ImageSettingsPresenter presenter = new ImageSettingsPresenter(this);

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ImageSaveLocationPreference location = (ImageSaveLocationPreference) this.findPreference("image_save_loc");
        switch (requestCode) {
            case 1: {
                // Any other result, such as a cancelled pick, leaves the stored location and
                // summary unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final String path = data.getData().getPath();
                    // mkdirs also returns false when the directory already exists, so this log is
                    // not by itself a failure.
                    if (!new File(path).mkdirs()) {
                        Timber.d("mkdirs failed for file=%s", path);
                    }
                    // Writes under the preference's own key, the same key getSaveLocation reads.
                    location.getSharedPreferences().edit().putString(location.getKey(), path).apply();
                    location.setSummary(path);
                    presenter.analytics.logSettingChanged("image_save_location", path);
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerSettingsComponent.builder()
                .appModule(new AppModule(this.getActivity()))
                .build()
                .inject(this.presenter);
        this.presenter.analytics.logContentClick("screen", "image_settings");
        // Preferences must be inflated before findPreference can return the two entries registered
        // below.
        this.addPreferencesFromResource(R.xml.settings_image);
        {
            final Preference pref = this.findPreference("image_format");
            pref.setOnPreferenceChangeListener(this);
        }
        {
            final Preference pref = this.findPreference("image_save_loc");
            pref.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = false;
        switch (preference.getKey()) {
            case "image_format": {
                final String format = ImageFormatPreference.formatForValue(newValue.toString());
                // The summary shows the format name rather than the stored value, so a value
                // parsing to 1 shows as "jpg".
                preference.setSummary(format);
                presenter.analytics.logSettingChanged("image_format", format);
                // Returning true lets the framework store the new value, and changes to any other
                // key are rejected by returning false.
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case "image_save_loc": {
                // getSaveLocation also creates the directory if it is missing, and the picker
                // starts in its parent folder.
                File saveLoc = ImageSaveLocationPreference.getSaveLocation(preference.getSharedPreferences());
                final Intent intent = new Intent(this.getActivity(), FilePickerActivity.class);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", true);
                intent.putExtra("nononsense.intent.MODE", 1);
                intent.putExtra("nononsense.intent.START_PATH", saveLoc.getParent());
                // Request code 1 is the one onActivityResult matches to handle the picked folder.
                startActivityForResult(intent, 1);
                break;
            }
        }
        // Returning false reports the click as not handled, so default preference click handling
        // still runs.
        return false;
    }

}
