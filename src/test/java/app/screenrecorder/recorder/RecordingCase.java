/*
 * Base for recorder tests. `setUp` registers pass-through encoders and turns the countdown off,
 * `start` drives the shortcut activity through the consent result into a running
 * `TelecineService`, and `command` then sends that service further actions. `controller` and
 * `service` stay null until a successful `start`, so `command`, `title` and `output` need one
 * first. `views`, `title` and `output` read the resulting windows, notification and recorder
 * settings.
 */
package app.screenrecorder.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Starts recordings the way a user does: shortcut, consent screen answered with a projection token, codecs present. */
public abstract class RecordingCase {
  /** The system's projection token, as the consent screen hands it over. */
  static class FakeProjection extends IMediaProjection.Stub {
    /**
     * Reports video-only capability and validity, and returns neutral values such as a null cookie
     * and task id -1; every other call is a no-op.
     */
    public void start(IMediaProjectionCallback c) {}
    public void stop() {}
    public boolean canProjectAudio() { return false; }
    public boolean canProjectVideo() { return true; }
    public boolean canProjectSecureVideo() { return false; }
    public int applyVirtualDisplayFlags(int f) { return f; }
    public void registerCallback(IMediaProjectionCallback c) {}
    public void unregisterCallback(IMediaProjectionCallback c) {}
    public android.app.ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
    public int getTaskId() { return -1; }
    public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie c) {}
    public void setTaskId(int t) {}
    public boolean isValid() { return true; }
    public void notifyVirtualDisplayCreated(int id) {}
  }

  protected final Application app = RuntimeEnvironment.getApplication();
  /**
   * Set only by `start` with an OK result.
   */
  protected ServiceController<TelecineService> controller;
  protected TelecineService service;

  @Before
  public void setUp() {
    // Input and output buffers are 2048 bytes each, and the lambda copies input to output
    // unchanged, so encoding succeeds without real codecs.
    ShadowMediaCodec.CodecConfig passthrough = new ShadowMediaCodec.CodecConfig(2048, 2048, (in, out) -> out.put(in));
    ShadowMediaCodec.addEncoder("video/avc", passthrough);
    ShadowMediaCodec.addEncoder("audio/mp4a-latm", passthrough);
    // With the countdown off, `start` begins recording at once instead of waiting for a countdown
    // window.
    prefs().putBoolean("show_countdown", false).commit();
  }

  protected android.content.SharedPreferences.Editor prefs() {
    // Each call returns a fresh editor, so callers chain their values and commit.
    return PreferenceManager.getDefaultSharedPreferences(app).edit();
  }

  /** Runs the shortcut activity, answers the consent screen, and starts the service it asks for. */
  protected void start(int result, boolean projection) {
    ActivityController<TelecineShortcutLaunchActivity> shortcut = Robolectric.buildActivity(TelecineShortcutLaunchActivity.class).setup();
    Activity launch = shortcut.get();
    // The shortcut asks for the consent screen for a result; its intent is captured so the
    // matching result can be delivered.
    Intent consent = shadowOf(launch).getNextStartedActivityForResult().intent;
    Intent data = new Intent();
    // Clearing first means the next started service is the one launched in reply to the result.
    shadowOf(app).clearStartedServices();
    if (projection) {
      Bundle b = new Bundle();
      // Puts the fake token under the extra key that the platform's media projection manager reads
      // it from.
      b.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new FakeProjection());
      data.putExtras(b);
    }
    shadowOf(launch).receiveResult(consent, result, data);
    assertTrue(launch.isFinishing());
    shortcut.pause().stop().destroy();
    Intent started = shadowOf(app).getNextStartedService();
    // After a refusal the shortcut still starts the service, but only to toggle the overlay menu,
    // so no controller is built.
    if (result != Activity.RESULT_OK) {
      assertEquals("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY", started.getAction());
      return;
    }
    // Start id 1 goes with the first intent; `command` sends later intents with start id 2.
    controller = Robolectric.buildService(TelecineService.class, started).create().startCommand(0, 1);
    service = controller.get();
  }

  protected void start() {
    start(Activity.RESULT_OK, true);
  }

  /** What a notification action sends to the service. */
  protected void command(String action) {
    // Reuses the running service with a new action intent, then idles so any work the action posts
    // also runs.
    controller.withIntent(new Intent(app, TelecineService.class).setAction(action)).startCommand(0, 2);
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected String title() {
    // Reads the title of the latest foreground notification, which the tests compare with
    // "Recording" or "Paused".
    return shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE);
  }

  protected String output() {
    return service.recorder.getSettings().outputPath;
  }

  protected void assertStopped(String path) {
    // A finished recording is detected by its output path having been handed to the media scanner.
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
  }

  protected static void touch(View v, int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
  }

  protected List<View> views() {
    // Lists every view currently added through the window manager.
    return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
  }
}
