package app.screenrecorder.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.camera.CameraModule;
import ab.screenrecorder.camera.CameraProvideFactory;
import ab.screenrecorder.settings.ui.preferences.camera.CameraSizePreference;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import app.screenrecorder.notification.NotificationModule;
import app.screenrecorder.notification.NotificationModule_ProvideAppContextFactory;
import app.screenrecorder.settings.CameraConfigFactory;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.widgets.DrawingToolsTest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class RecorderOverlaysTest {
    private final Service service = Robolectric.setupService(DrawingToolsTest.Host.class);
    private final List<String> calls = new ArrayList<>();

    private List<View> views() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void durationTicksAndStopsWhilePaused() {
        DurationOverlay duration = new DurationOverlay();
        duration.attach(service);
        idle(2100);
        assertEquals("00:00:02", duration.durationView.getText().toString());
        duration.pause();
        idle(5000);
        assertEquals("00:00:02", duration.durationView.getText().toString());
        duration.stopped = false;
        duration.durationView.post(duration.tickTask);
        idle(1100);
        assertEquals("00:00:04", duration.durationView.getText().toString());
        duration.detach();
        assertEquals(0, views().size());
    }

    @Test
    public void countdownShowsSecondsThenFinishes() {
        CountdownView view = CountdownView.create(service, () -> calls.add("done"), 3);
        ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).addView(view, CountdownView.createLayoutParams(service));
        CountdownView.CountdownTimer timer = view.new CountdownTimer(view.seconds, view.listener);
        view.post(timer.ticker);
        idle(100);
        assertEquals("3", view.getText().toString());
        idle(1000);
        assertEquals("2", view.getText().toString());
        idle(2000);
        assertEquals("[done]", calls.toString());
    }

    private void tap(View v, long at) {
        MotionEvent down = MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
    }

    @Test
    public void magicButtonTapAndDoubleTap() {
        OverlayButton.OverlayButtonListener listener = new OverlayButton.OverlayButtonListener() {
            public void onSingleTap() { calls.add("single"); }
            public void onDoubleTap2() { calls.add("double"); }
        };
        View stop = OverlayButton.create(service, listener, true, true).findViewById(R.id.record_overlay_stop);
        tap(stop, SystemClock.uptimeMillis());
        idle(1000);
        long t = SystemClock.uptimeMillis();
        tap(stop, t);
        tap(stop, t + 100);
        idle(1000);
        View noPause = OverlayButton.create(service, listener, false, false).findViewById(R.id.record_overlay_stop);
        tap(noPause, SystemClock.uptimeMillis());
        idle(1000);
        assertEquals("[single, double]", calls.toString());
    }

    private CameraOverlay cameraOverlay(SharedPreferences prefs) {
        CameraOverlay overlay = new CameraOverlay();
        CameraOverlay_MembersInjector.create(
                CameraProvideFactory.create(new CameraModule(), NotificationModule_ProvideAppContextFactory.create(new NotificationModule(), () -> service)),
                CameraConfigFactory.create(new SettingsModule(), () -> service, () -> prefs)).injectMembers(overlay);
        return overlay;
    }

    @Test
    public void cameraOverlayUsesSettingsAndReportsBusyCamera() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefs.edit().putString("pref_camera_facing", "0").putString("pref_camera_opacity", "60").commit();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        CameraOverlay overlay = cameraOverlay(prefs);
        overlay.attach(service);
        View camera = views().get(0);
        assertEquals(0.6f, camera.getAlpha(), 0.001f);
        assertEquals(CameraSizePreference.getSize(service, prefs), ((WindowManager.LayoutParams) camera.getLayoutParams()).width);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // paused recording detaches, resuming attaches again
        overlay.detach();
        assertEquals(0, views().size());
        overlay.attach(service);
        assertEquals(1, views().size());
        overlay.detach();

        ShadowCamera.clearCameraInfo();
        cameraOverlay(prefs).attach(service);
        Notification busy = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(29283);
        assertNotNull(busy);
        assertEquals(service.getString(R.string.camera_seems_busy), busy.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
