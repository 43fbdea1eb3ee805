package ab.screenrecorder.d.b;

import ab.screenrecorder.h.CameraSettingsView;

import android.os.Bundle;

/**
 * Sets up the screen, adds the settings fragment on a fresh start and runs the camera while
 * resumed.
 */
public class CameraSettingsPresenterImpl implements CameraSettingsPresenter {

    private final CameraSettingsView view;

    public CameraSettingsPresenterImpl(CameraSettingsView view) {
        this.view = view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        view.setupActionBar();
        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it.
        if (savedInstanceState == null)
            view.showSettingsFragment();
    }

    @Override
    public void onResume() {
        // The camera runs only between resume and pause.
        view.startCamera();
    }

    @Override
    public void onPause() {
        view.stopCamera();
    }
}
