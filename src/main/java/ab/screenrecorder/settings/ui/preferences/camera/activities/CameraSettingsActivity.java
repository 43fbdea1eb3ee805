/*
 * Builds the camera settings screen: it sets the title and layout, has Dagger fill the presenter's
 * dependencies, shows the action bar and the settings fragment, and hands the on-screen camera
 * view to the injected camera controller. The activity is both the view the presenter points to
 * and the owner that drives the camera through the lifecycle. It starts the camera in onResume and
 * stops it in onPause, which works only because onCreate has already injected the controller and
 * given it its view.
 */
package ab.screenrecorder.settings.ui.preferences.camera.activities;

import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.DaggerSettingsComponent;
import ab.screenrecorder.settings.ui.preferences.camera.settings.CameraSettingsFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.android.cameraview.CameraView;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CameraSettingsActivity extends AppCompatActivity implements CameraSettingsView {

    /**
     * The presenter only gets its collaborators once onCreate injects them, so nothing may touch
     * analytics or camera before that.
     */
    public final CameraSettingsPresenter presenter = new CameraSettingsPresenter(this);

    @Override
    public final void showFragment() {
        final android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replace puts a new fragment in the R.id.fragment container, and onCreate calls this only
        // on a fresh start.
        transaction.replace(R.id.fragment, new CameraSettingsFragment()).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public final void setupActionBar() {
        final ActionBar actionBar = getDelegate().getSupportActionBar();
        // getSupportActionBar returns null when the theme gives no action bar, and then styling is
        // skipped.
        if (actionBar != null) {
            final ColorDrawable primary = new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary));
            actionBar.setBackgroundDrawable(primary);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String camera = getString(R.string.camera);
        final String settings = getString(R.string.settings);
        // Joins the two localized strings with one space, so "X" and "Y" become the title "X Y".
        this.setTitle(String.format(Locale.getDefault(), "%s %s", camera, settings));
        this.setContentView(R.layout.activity_camera_settings);
        ButterKnife.bind(this);
        // Injection must run before any use of presenter.analytics or presenter.camera below,
        // otherwise those fields are still null.
        DaggerSettingsComponent.builder()
                .appModule(new AppModule(this))
                .build()
                .inject(this.presenter);
        // view.get() gives back this activity, which is alive while onCreate runs, so the weak
        // reference cannot be empty here.
        this.presenter.view.get().setupActionBar();
        // After recreation the fragment manager restores the existing fragment, and replacing it
        // would lose its restored state.
        if (savedInstanceState == null) {
            this.presenter.view.get().showFragment();
        }
        this.presenter.analytics.logContentClick("screen", "camera_settings");
        {
            final CameraView cameraView = (CameraView) this.findViewById(R.id.camera);
            // The controller needs its view and settings before onResume calls startCamera.
            this.presenter.camera.setView(cameraView);
            this.presenter.camera.applySettings(this.presenter.cameraConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                this.finish();
                result = true;
                break;
        }
        if (!result) {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Stopping before super.onPause and starting after super.onResume keeps the camera running
        // only while the activity is in the foreground.
        this.presenter.camera.stopCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.camera.startCamera();
    }

}
