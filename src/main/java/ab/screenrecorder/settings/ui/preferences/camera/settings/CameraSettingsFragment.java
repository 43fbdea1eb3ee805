/*
 * Shows the camera settings from an XML resource and turns each change into a live update of the
 * preview on the hosting screen. onCreate injects the presenter, then attaches change listeners.
 * Each listener validates the value, refreshes the summary, logs the value through the presenter's
 * analytics and posts the matching presenter updater to its handler. Each updater later calls back
 * into this fragment through CameraSettingsListener. Those callbacks pass the value to the
 * CameraController only while FragmentStateChecker reports the fragment active.
 */
package ab.screenrecorder.settings.ui.preferences.camera.settings;

import ab.screenrecorder.R;
import ab.screenrecorder.camera.CameraController;
import ab.screenrecorder.settings.ui.preferences.camera.CameraFacingPreference;
import ab.screenrecorder.settings.ui.preferences.camera.CameraOpacityPreference;
import ab.screenrecorder.settings.ui.preferences.camera.CameraSizePreference;
import ab.screenrecorder.settings.ui.preferences.camera.activities.CameraSettingsActivity;
import ab.screenrecorder.util.FragmentStateChecker;
import ab.screenrecorder.util.Strings;
import ab.utils.NumberParser;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.DaggerSettingsComponent;

import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import timber.log.Timber;

/**
 * Camera settings UI.
 */
public final class CameraSettingsFragment extends PreferenceFragment implements CameraSettingsListener {
    /**
     * Handles presentation logic.
     */
    private final CameraSettingsPresenter presenter = new CameraSettingsPresenter(this);

    @Override
    public final void onFacingChanged(int facing) {
        // The updater runs after a handler post, so the fragment's state is checked again here
        // before the preview is reached.
        if (FragmentStateChecker.isActive(this)) {
            preview().setFacing(facing);
        }
    }

    @Override
    public final void onOpacityChanged(int opacity) {
        if (FragmentStateChecker.isActive(this)) {
            preview().setOpacity(opacity);
        }
    }

    @Override
    public final void onSizeChanged(int size) {
        if (FragmentStateChecker.isActive(this)) {
            preview().setSize(size);
        }
    }

    /**
     * The camera preview of the hosting screen, the current one or the old one.
     */
    private CameraController preview() {
        // Two activity classes can host this fragment. The one in this package's activities
        // subpackage exposes the camera through its presenter, and the one in
        // ab.screenrecorder.activities exposes it through its preview field.
        return getActivity() instanceof CameraSettingsActivity ? ((CameraSettingsActivity) getActivity()).presenter.camera
                : ((ab.screenrecorder.activities.CameraSettingsActivity) getActivity()).preview;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because every change listener below reads
        // settingsPresenter.analytics.
        DaggerSettingsComponent.builder()
                .appModule(new AppModule(getActivity()))
                .build()
                .inject(presenter);

        final CameraSettingsPresenter settingsPresenter = presenter;

        // Listeners can only be attached after the resource is inflated, since findPreference
        // looks up these keys among the loaded preferences.
        addPreferencesFromResource(R.xml.settings_camera);

        findPreference("pref_camera_facing").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object value) {
                String selectedValue = value.toString();
                CameraFacingPreference facingPreference = (CameraFacingPreference) preference;
                // A selected "1" maps to index 1 and the front label, which becomes both the
                // summary and the logged value.
                String newSummary = facingPreference.getFacingEntries()[CameraFacingPreference.indexOfFacing(selectedValue)];
                facingPreference.setSummary(newSummary);

                settingsPresenter.analytics.logSettingChanged("camera_facing", newSummary);

                int facing = NumberParser.parseOrDefault(value.toString(), 1);
                // The same updater instance is reused, and its field is set before posting. A post
                // still waiting when another change arrives therefore runs with the newer value.
                settingsPresenter.facingUpdater.facing = facing;
                settingsPresenter.handler.post(settingsPresenter.facingUpdater);

                return true;
            }
        });

        findPreference("pref_camera_opacity").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object value) {
                // Only a non-empty string that Integer.parseInt accepts counts as valid, and
                // returning false keeps the old stored value.
                boolean isValid = false;
                String stringValue = value.toString();
                if (!Strings.isNullOrEmpty(stringValue)) {
                    int opacity = -1;
                    try {
                        opacity = Integer.parseInt(stringValue);
                        isValid = true;
                    } catch (NumberFormatException exception) {
                        Timber.e(exception, "Failed to convert %s to integer", stringValue);
                    }

                    if (isValid) {
                        CameraOpacityPreference opacityPreference = (CameraOpacityPreference) preference;
                        opacityPreference.setOpacitySummary(stringValue);

                        settingsPresenter.opacityUpdater.opacity = opacity;
                        settingsPresenter.handler.post(settingsPresenter.opacityUpdater);
                    }
                }

                // Logging happens whether or not the value was accepted, so rejected input is
                // recorded too.
                settingsPresenter.analytics.logSettingChanged("camera_opacity", stringValue);
                return isValid;
            }
        });

        findPreference("pref_camera_size").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object value) {
                String stringValue = value.toString();
                // Non-numeric input becomes -1, so it is rejected by the same check that rejects
                // zero and negatives.
                int size = NumberParser.parseOrDefault(stringValue, -1);
                if (size > 0) {
                    CameraSizePreference sizePreference = (CameraSizePreference) preference;
                    sizePreference.setSizeSummary(stringValue);
                    Resources resources = sizePreference.getContext().getResources();
                    // The percent is turned into pixels before posting. For example, with a max
                    // width of 300 px and a min of 100 px, 50 gives round(0.5 × 200 + 100) = 200.
                    settingsPresenter.sizeUpdater.size = CameraSizePreference.interpolate(
                            resources.getDimensionPixelSize(R.dimen.camera_width_max),
                            resources.getDimensionPixelSize(R.dimen.camera_width_min),
                            size);
                    settingsPresenter.handler.post(settingsPresenter.sizeUpdater);
                }

                settingsPresenter.analytics.logSettingChanged("camera_size", stringValue);
                return size > 0;
            }
        });
    }
}
