/*
 * Checks the floating windows a running recording adds to the window manager: the camera preview,
 * the elapsed-time label, the pause/stop button and the countdown. The tests use `RecordingCase`
 * to start the service and send it commands. Timers are driven by advancing the main looper clock,
 * not by real waiting.
 */
package app.screenrecorder.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.google.android.cameraview.CameraView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class RecorderOverlaysTest extends RecordingCase {
    /**
     * Advances the looper clock by `ms` and runs every delayed post that falls due, which is what
     * moves the timers on.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the first added window of the given type, or null, so a test can assert that a
     * window was removed.
     */
    private <T extends View> T window(Class<T> type) {
        for (View v : views()) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    @Test
    public void cameraWindowUsesSettingsLeavesWhilePausedAndReportsBusyCamera() {
        // An opacity of "60" becomes alpha 0.6, and a size of "100" is expected to give the
        // maximum camera width. Camera 1 keeps the default facing value 0, the back-facing
        // constant, and is the camera opened for facing "0".
        prefs().putBoolean("show_camera", true).putString("pref_camera_facing", "0").putString("pref_camera_opacity", "60")
                .putString("pref_camera_size", "100").commit();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        start();
        CameraView camera = window(CameraView.class);
        assertEquals(0.6f, camera.getAlpha(), 0.001f);
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.camera_width_max), camera.getLayoutParams().width);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        command("pause");
        assertNull(window(CameraView.class));
        command("resume");
        assertNotNull(window(CameraView.class));
        command("stop");

        // With no cameras registered, starting the service posts notification 29283 with the
        // busy-camera title.
        ShadowCamera.clearCameraInfo();
        start();
        Notification busy = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(29283);
        assertEquals(app.getString(R.string.camera_seems_busy), busy.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        command("stop");
    }

    @Test
    public void durationCountsOnlyRecordedSecondsAcrossPauses() {
        // Paused time does not count. 2100 ms shows 2 s; after a 5 s pause it still shows 2 s;
        // 1100 ms more shows 3 s; an immediate pause and resume followed by 1100 ms shows 4 s.
        prefs().putBoolean("show_recording_duration", true).commit();
        start();
        TextView duration = window(TextView.class);
        idle(2100);
        assertEquals("00:00:02", duration.getText().toString());
        command("pause");
        idle(5000);
        assertEquals("00:00:02", duration.getText().toString());
        command("resume");
        idle(1100);
        assertEquals("00:00:03", duration.getText().toString());
        command("pause");
        command("resume");
        idle(1100);
        assertEquals("00:00:04", duration.getText().toString());
        command("stop");
    }

    /**
     * A down and an up at the same spot with no delay between them, so the view sees a tap.
     */
    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 5, 5);
        touch(v, MotionEvent.ACTION_UP, 5, 5);
    }

    /**
     * After each single tap the 1000 ms idle lets it take effect as pause or resume. Two taps 100
     * ms apart count as a double tap and stop the recording, which hands the output path to the
     * media scanner.
     */
    @Test
    public void magicButtonTapPausesAndResumesDoubleTapStops() {
        prefs().putBoolean("magic_button", true).commit();
        start();
        View button = window(OverlayButton.class).findViewById(R.id.record_overlay_stop);
        tap(button);
        idle(1000);
        assertEquals("Paused", title());
        tap(button);
        idle(1000);
        assertEquals("Recording", title());
        tap(button);
        idle(100);
        tap(button);
        idle(1000);
        assertStopped(output());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void countdownShowsSecondsThenFinishes() {
        List<String> calls = new ArrayList<>();
        // Built for 3 seconds; the lambda records each time the finish callback fires.
        CountdownView view = CountdownView.create(app, () -> calls.add("done"), 3);
        // 16sp on a density-2 screen, scaled once
        assertEquals(32f, view.getTextSize(), 0.01f);
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(view, CountdownView.createLayoutParams(app));
        // The timer is built and posted by hand, so the countdown runs without the service. "3"
        // shows at 100 ms and "2" at 1100 ms, and by 3100 ms the callback has fired exactly once.
        CountdownView.CountdownTimer timer = view.new CountdownTimer(view.seconds, view.listener);
        view.post(timer.ticker);
        idle(100);
        assertEquals("3", view.getText().toString());
        idle(1000);
        assertEquals("2", view.getText().toString());
        idle(2000);
        assertEquals("[done]", calls.toString());
    }

    @Test
    public void overlaysFollowTheFinger() {
        // Turns on all four overlays: camera, duration, text and image.
        prefs().putBoolean("show_camera", true).putBoolean("show_recording_duration", true)
                .putBoolean("show_overlay_text", true).putBoolean("show_overlay_image", true).commit();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        start();
        assertEquals(4, views().size());
        for (View v : views()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            int x = lp.x, y = lp.y;
            // Dragging from (100,100) to (130,150) has to shift each window's layout position by
            // the same offset, 30 right and 50 down.
            touch(v, MotionEvent.ACTION_DOWN, 100, 100);
            touch(v, MotionEvent.ACTION_MOVE, 130, 150);
            lp = (WindowManager.LayoutParams) v.getLayoutParams();
            assertEquals(x + 30, lp.x);
            assertEquals(y + 50, lp.y);
        }
        command("stop");
    }
}
