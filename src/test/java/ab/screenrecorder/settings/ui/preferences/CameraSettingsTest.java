/*
 * Checks the camera preview screen. The facing, opacity and size rows change the live CameraView,
 * the camera stays open only while the screen is resumed, and a second screen restores the stored
 * values. Two fake cameras are registered first, so the facing choice has something to switch
 * between.
 */
package ab.screenrecorder.settings.ui.preferences;

import static ab.screenrecorder.settings.ui.preferences.PrefUi.fragment;
import static ab.screenrecorder.settings.ui.preferences.PrefUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.camera.activities.CameraSettingsActivity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.preference.PreferenceFragment;
import com.google.android.cameraview.CameraView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    @Test
    public void previewFollowsFacingOpacityAndSizeAndRunsOnlyWhileResumed() {
        // Camera ids 0 and 1 get facing values 0 and 1, which are the platform's back and front
        // constants.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        ActivityController<CameraSettingsActivity> screen = Robolectric.buildActivity(CameraSettingsActivity.class).setup();
        CameraView preview = screen.get().findViewById(R.id.camera);
        // With nothing stored, the screen opens camera 1, the front one.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        PreferenceFragment f = fragment(screen.get());

        PrefUi.tap(f, "pref_camera_facing");
        // Item 0 of the facing dialog is Back; idling lets the screen reopen camera 0 before the
        // checks.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        PrefUi.idle();
        type(f, "pref_camera_opacity", "40");
        type(f, "pref_camera_size", "100");
        // A size of 0 is refused, so the width stays at the maximum set by 100 and the summary
        // keeps "100 %".
        type(f, "pref_camera_size", "0");

        assertEquals("Back", f.findPreference("pref_camera_facing").getSummary());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Opacity 40 becomes alpha 0.4.
        assertEquals(0.4f, preview.getAlpha(), 0.001f);
        int max = screen.get().getResources().getDimensionPixelSize(R.dimen.camera_width_max);
        assertEquals(max, preview.getLayoutParams().width);
        assertEquals("100 %", f.findPreference("pref_camera_size").getSummary());

        // The open Camera is read by reflection from the view's camera field.
        Camera camera = ReflectionHelpers.getField(preview, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // Pausing releases the camera, so the preview runs only while the screen is resumed.
        screen.pause();
        assertTrue(shadowOf(camera).isReleased());

        // a new screen reads the stored settings back through CameraConfigFactory
        Camera.open(1).release();
        CameraView next = Robolectric.setupActivity(CameraSettingsActivity.class).findViewById(R.id.camera);
        assertEquals(0.4f, next.getAlpha(), 0.001f);
        assertEquals(max, next.getLayoutParams().width);
        // Camera 1 was opened last just before this screen was built, so a 0 here shows that the
        // new screen used the stored Back facing.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}
