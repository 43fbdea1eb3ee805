/*
 * Settings screen that shows a live CameraView next to a CameraSettingsFragment, driven by a
 * CameraSettingsPresenterImpl that receives this activity as its CameraSettingsView. onCreate
 * inflates the layout, binds the camera view, applies the stored camera config from AppSettings,
 * then builds the presenter and hands it the saved state. Resume and pause are forwarded to the
 * presenter, and through the view interface the presenter can start or stop the camera, show the
 * fragment and set up the action bar.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.camera.CameraController;
import ab.screenrecorder.d.b.CameraSettingsPresenter;
import ab.screenrecorder.d.b.CameraSettingsPresenterImpl;
import ab.screenrecorder.g.AppSettings;
import ab.screenrecorder.h.CameraSettingsView;
import ab.screenrecorder.settings.ui.preferences.camera.settings.CameraSettingsFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.cameraview.CameraView;

import java.util.Locale;

/**
 * Activity used to configure the camera
 */
public class CameraSettingsActivity extends AppCompatActivity implements CameraSettingsView {

    private CameraSettingsPresenter settingsPresenter;
    private CameraView cameraView;
    /**
     * Holds the controller returned by setView in applyCameraSettings; it stays null until
     * onCreate has run that method.
     */
    public CameraController preview;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in setupActionBar arrives as android.R.id.home and simply closes
        // the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_settings);
        setTitle(String.format(Locale.getDefault(), "%s %s", getString(R.string.camera), getString(R.string.settings)));
        cameraView = (CameraView) findViewById(R.id.camera);
        // Must come after findViewById, because cameraView is passed to setView; it also runs
        // before the presenter exists.
        applyCameraSettings();
        settingsPresenter = new CameraSettingsPresenterImpl(this);
        settingsPresenter.init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingsPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter is paused before super.onPause, mirroring onResume, where it resumes after
        // super.
        settingsPresenter.onPause();
        super.onPause();
    }

    @Override
    public void startCamera() {
        cameraView.start();
    }

    @Override
    public void stopCamera() {
        cameraView.stop();
    }

    @Override
    public void showSettingsFragment() {
        getFragmentManager().beginTransaction().replace(R.id.fragment, new CameraSettingsFragment()).commit();
    }

    @Override
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary));
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void applyCameraSettings() {
        // Binds the recording settings' camera to cameraView, then applies the saved cameraConfig
        // to the controller that comes back.
        preview = AppSettings.recording(this).camera().setView(cameraView);
        preview.applySettings(AppSettings.recording(this).cameraConfig());
    }
}
