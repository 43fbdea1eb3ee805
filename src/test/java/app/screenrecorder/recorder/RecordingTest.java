package app.screenrecorder.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.quicksettings.Tile;
import android.view.WindowManager;
import ab.screenrecorder.R;
import app.screenrecorder.mainmenu.services.MainMenuService;
import app.screenrecorder.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
  /** The system's projection token, as the consent screen hands it over. */
  static class FakeProjection extends IMediaProjection.Stub {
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

  private final Application app = RuntimeEnvironment.getApplication();
  private ServiceController<TelecineService> controller;
  private TelecineService service;

  @Before
  public void setUp() {
    ShadowMediaCodec.CodecConfig passthrough = new ShadowMediaCodec.CodecConfig(2048, 2048, (in, out) -> out.put(in));
    ShadowMediaCodec.addEncoder("video/avc", passthrough);
    ShadowMediaCodec.addEncoder("audio/mp4a-latm", passthrough);
    prefs().putBoolean("show_countdown", false).commit();
  }

  private android.content.SharedPreferences.Editor prefs() {
    return PreferenceManager.getDefaultSharedPreferences(app).edit();
  }

  /** Runs the shortcut activity, answers the consent screen, and starts the service it asks for. */
  private void start(int result, boolean projection) {
    Activity launch = Robolectric.buildActivity(TelecineShortcutLaunchActivity.class).setup().get();
    Intent consent = shadowOf(launch).getNextStartedActivityForResult().intent;
    Intent data = new Intent();
    shadowOf(app).clearStartedServices();
    if (projection) {
      Bundle b = new Bundle();
      b.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new FakeProjection());
      data.putExtras(b);
    }
    shadowOf(launch).receiveResult(consent, result, data);
    assertTrue(launch.isFinishing());
    Intent started = shadowOf(app).getNextStartedService();
    if (result != Activity.RESULT_OK) {
      assertEquals("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY", started.getAction());
      return;
    }
    controller = Robolectric.buildService(TelecineService.class, started).create().startCommand(0, 1);
    service = controller.get();
  }

  private void command(String action) {
    controller.withIntent(new Intent(app, TelecineService.class).setAction(action)).startCommand(0, 2);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String title() {
    return shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE);
  }

  private String output() {
    return service.recorder.getSettings().outputPath;
  }

  private void assertStopped(String path) {
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
  }

  @Test
  public void consentStartsRecordingWithEncoderAndCancelShowsMenu() {
    prefs().putBoolean("record_audio", true).commit();
    start(Activity.RESULT_CANCELED, false);
    start(Activity.RESULT_OK, true);
    assertEquals(TelecineService.RECORDING_NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
    assertEquals("Recording", title());
    assertEquals(3, shadowOf(service).getLastForegroundNotification().actions.length);
    Intent menu = shadowOf(app).getNextStartedService();
    assertEquals(MainMenuService.class.getName(), menu.getComponent().getClassName());
    assertFalse(menu.getBooleanExtra("EXTRA_HIDE_TOUCHES", true));
    assertTrue(service.recorder instanceof EncodingRecorder);
    assertTrue(output().matches(".*/Movies/ABScreenRecorder/ABScreenRecorder_.*\\.mp4"));
    command("stop");
    assertStopped(output());
    assertTrue(new File(output()).length() > 0);
  }

  @Test
  public void missingProjectionReportsErrorWithoutRecording() {
    prefs().putBoolean("pause_recording", false).commit();
    start(Activity.RESULT_OK, false);
    assertTrue(service.recorder instanceof MediaRecorderCapture);
    Notification error = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(98108721);
    assertEquals("Recorder failed", error.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(app.getString(R.string.app_name), title());
    assertStopped(output());

    prefs().putBoolean("pause_recording", true).commit();
    start(Activity.RESULT_OK, false);
    assertTrue(service.recorder instanceof EncodingRecorder);
    assertEquals(PauseableRecoderErrorHandlerActivity.class.getName(),
        shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
            .getNotification(98108721).contentIntent).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void countdownRunsBeforeRecording() {
    prefs().putBoolean("show_countdown", true).putString("countdown_timer_value", "2").commit();
    start(Activity.RESULT_OK, true);
    ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
    assertTrue(wm.getViews().stream().anyMatch(v -> v instanceof CountdownView));
    assertEquals(app.getString(R.string.app_name), title());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(wm.getViews().stream().anyMatch(v -> v instanceof CountdownView));
    assertEquals("Recording", title());
    command("stop");
  }

  @Test
  public void pauseDropsSamplesAndResumeContinuesTheFile() throws Exception {
    prefs().putBoolean("record_audio", true).commit();
    start(Activity.RESULT_OK, true);
    command("pause");
    assertEquals("Paused", title());
    assertEquals("Resume", shadowOf(service).getLastForegroundNotification().actions[1].title.toString());
    File file = new File(output());
    Thread.sleep(100);
    long paused = file.length();
    Thread.sleep(150);
    assertEquals(paused, file.length());
    command("resume");
    assertEquals("Recording", title());
    Thread.sleep(150);
    assertTrue(file.length() > paused);
    command("stop");
    assertStopped(output());
  }

  @Test
  public void stopAddsCapturedNotificationWithShareAndDeleteThenMenuReturns() throws Exception {
    start(Activity.RESULT_OK, true);
    shadowOf(app).clearStartedServices();
    command("stop");
    String path = output();
    assertStopped(path);
    android.net.Uri uri = android.net.Uri.fromFile(new File(path));
    service.onScanCompleted(path, uri);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue(shadowOf(service).isStoppedBySelf());
    Notification captured = shadowOf(nm).getNotification(23423);
    assertEquals(2, captured.actions.length);
    Intent share = shadowOf(captured.actions[0].actionIntent).getSavedIntent();
    assertEquals(uri, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY", shadowOf(app).getNextStartedService().getAction());
    ShadowMediaScannerConnection.reset();
    controller.destroy();
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
  }

  @Test
  public void screenOffBusShakeAndTimerStopRecording() throws Exception {
    prefs().putBoolean("stop_on_screen_off", true).commit();
    start(Activity.RESULT_OK, true);
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    shadowOf(Looper.getMainLooper()).idle();
    assertStopped(output());

    ShadowMediaScannerConnection.reset();
    start(Activity.RESULT_OK, true);
    TelecineService.postStopEvent();
    assertStopped(output());

    SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sm).addSensor(accelerometer);
    prefs().putBoolean("stop_on_screen_off", false).putBoolean("stop_by_shake", true).commit();
    ShadowMediaScannerConnection.reset();
    start(Activity.RESULT_OK, true);
    for (int i = 0; i < 12; i++) {
      shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
          .setValues(new float[]{40, 40, 40}).setTimestamp(i * 50_000_000L).build());
    }
    assertStopped(output());

    prefs().putBoolean("stop_by_shake", false).putBoolean("stop_by_time", true).putString("stop_timer_value", "1").commit();
    ShadowMediaScannerConnection.reset();
    start(Activity.RESULT_OK, true);
    for (int i = 0; i < 300 && ShadowMediaScannerConnection.getSavedPaths().isEmpty(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertStopped(output());
  }

  @Test
  public void shortcutAndTileLaunchTheCapture() {
    Activity configure = Robolectric.buildActivity(TelecineShortcutConfigureActivity.class).setup().get();
    assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
    Intent shortcut = shadowOf(configure).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    assertEquals(TelecineShortcutLaunchActivity.class.getName(), shortcut.getComponent().getClassName());
    assertEquals("Record screen", shadowOf(configure).getResultIntent().getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

    TelecineTileService tile = Robolectric.buildService(TelecineTileService.class).create().get();
    tile.onStartListening();
    assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
    tile.onClick();
    Intent launch = shadowOf(app).getNextStartedActivity();
    assertEquals(TelecineShortcutLaunchActivity.class.getName(), launch.getComponent().getClassName());
    assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void errorActivityDisablesPauseRecordingAndClearsErrorNotification() {
    start(Activity.RESULT_OK, false);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertNotNull(shadowOf(nm).getNotification(98108721));
    Robolectric.setupActivity(PauseableRecoderErrorHandlerActivity.class);
    assertNull(shadowOf(nm).getNotification(98108721));
    ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pause_recording", true));
    assertEquals(app.getString(R.string.disabled_pause_rec), ShadowToast.getTextOfLatestToast());
  }
}
