/*
 * Drives the recording service end to end through the shared case's start and command helpers, and
 * checks the results through Robolectric shadows: the foreground notification's title and action
 * count, the recorder class that the pause_recording preference selects, the output path and its
 * growth, and the notifications posted on failure and after the media scan. Each test writes its
 * preferences before calling start, and the screen-off, shake and timer test changes them between
 * its restarts. Several tests poll with real sleeps and main-looper idling, because encoding, the
 * captured notification and the stop timer finish off the test thread.
 */
package app.screenrecorder.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.quicksettings.Tile;
import ab.screenrecorder.R;
import app.screenrecorder.mainmenu.services.MainMenuService;
import app.screenrecorder.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends RecordingCase {
  @Test
  public void consentStartsRecordingWithEncoderAndCancelShowsMenu() {
    prefs().putBoolean("record_audio", true).commit();
    // A cancelled consent comes before the real start, and the first started service read below is
    // the main menu with hide-touches false; only the second start records.
    start(Activity.RESULT_CANCELED, false);
    start(Activity.RESULT_OK, true);
    assertEquals(TelecineService.RECORDING_NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
    assertEquals("Recording", title());
    // Three actions here against two in the pause-off test, where MediaRecorderCapture is used
    // instead of EncodingRecorder.
    assertEquals(3, shadowOf(service).getLastForegroundNotification().actions.length);
    Intent menu = shadowOf(app).getNextStartedService();
    assertEquals(MainMenuService.class.getName(), menu.getComponent().getClassName());
    assertFalse(menu.getBooleanExtra("EXTRA_HIDE_TOUCHES", true));
    assertTrue(service.recorder instanceof EncodingRecorder);
    // The path must sit under Movies/ABScreenRecorder, with the ABScreenRecorder_ prefix and the
    // .mp4 extension.
    assertTrue(output().matches(".*/Movies/ABScreenRecorder/ABScreenRecorder_.*\\.mp4"));
    command("stop");
    assertStopped(output());
    // A non-empty file after stop shows that the encoder wrote data.
    assertTrue(new File(output()).length() > 0);
  }

  @Test
  public void missingProjectionReportsErrorWithoutRecording() {
    prefs().putBoolean("pause_recording", false).commit();
    start(Activity.RESULT_OK, false);
    // With pause_recording off the service picks MediaRecorderCapture; with it on, as below, it
    // picks EncodingRecorder.
    assertTrue(service.recorder instanceof MediaRecorderCapture);
    Notification error = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(98108721);
    assertEquals("Recorder failed", error.extras.getString(Notification.EXTRA_TITLE));
    // The foreground title stays the app name because recording never reached the Recording state.
    assertEquals(app.getString(R.string.app_name), title());
    assertStopped(output());

    prefs().putBoolean("pause_recording", true).commit();
    start(Activity.RESULT_OK, false);
    assertTrue(service.recorder instanceof EncodingRecorder);
    // In encoder mode, tapping the error notification opens PauseableRecoderErrorHandlerActivity;
    // the last test shows that activity turning pause_recording off.
    assertEquals(PauseableRecoderErrorHandlerActivity.class.getName(),
        shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
            .getNotification(98108721).contentIntent).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void pauseOffRecordsThroughMediaRecorderUntilStop() {
    prefs().putBoolean("pause_recording", false).commit();
    start(Activity.RESULT_OK, true);
    assertTrue(service.recorder instanceof MediaRecorderCapture);
    assertEquals("Recording", title());
    assertEquals(2, shadowOf(service).getLastForegroundNotification().actions.length);
    command("stop");
    assertStopped(output());
  }

  @Test
  public void countdownRunsBeforeRecording() {
    prefs().putBoolean("show_countdown", true).putString("countdown_timer_value", "2").commit();
    start(Activity.RESULT_OK, true);
    assertTrue(views().stream().anyMatch(v -> v instanceof CountdownView));
    assertEquals(app.getString(R.string.app_name), title());
    // The countdown is set to 2 seconds, so idling the main looper for 3 seconds runs every tick;
    // the view is then gone and the title reads Recording.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(views().stream().anyMatch(v -> v instanceof CountdownView));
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
    // The first wait gives anything written before the pause time to land; the size must then hold
    // still for another 150 ms, showing that paused samples are not written.
    Thread.sleep(300);
    long paused = file.length();
    Thread.sleep(150);
    assertEquals(paused, file.length());
    command("resume");
    assertEquals("Recording", title());
    // Polls up to 100 × 50 ms, about 5 s, for the file to grow past its paused size, since
    // encoding runs on another thread.
    for (int i = 0; i < 100 && file.length() <= paused; i++) {
      Thread.sleep(50);
    }
    assertTrue(file.length() > paused);
    command("stop");
    assertStopped(output());
  }

  /** The captured notification is built on a background task; the service stops itself after it. */
  private void awaitStoppedBySelf() throws InterruptedException {
    // Idling drains what the task posted to the main looper, and the 10 ms sleeps give it time to
    // finish; the loop gives up after about 2 s.
    for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  public void stopAddsCapturedNotificationWithShareAndDeleteThenMenuReturns() throws Exception {
    start(Activity.RESULT_OK, true);
    // Clears earlier started services, so the next started service read after the scan is the one
    // the capture flow sends.
    shadowOf(app).clearStartedServices();
    command("stop");
    String path = output();
    assertStopped(path);
    android.net.Uri uri = android.net.Uri.fromFile(new File(path));
    // Registers a 64×36 frame for the file's uri so a thumbnail exists; the asserts below expect
    // the large icon at width 36 and the big picture at width 64.
    ShadowMediaMetadataRetriever.addFrame(app, uri, 1, android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888));
    // Delivers the scan callback by hand, which sets off the captured notification and then the
    // self-stop.
    service.onScanCompleted(path, uri);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    awaitStoppedBySelf();
    assertTrue(shadowOf(service).isStoppedBySelf());
    Notification captured = shadowOf(nm).getNotification(23423);
    assertEquals(2, captured.actions.length);
    assertEquals(36, captured.getLargeIcon().loadDrawable(app).getIntrinsicWidth());
    assertEquals(64, ((android.graphics.Bitmap) captured.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
    Intent share = shadowOf(captured.actions[0].actionIntent).getSavedIntent();
    // The share action wraps a chooser, and the chooser's inner intent carries the file uri as
    // EXTRA_STREAM.
    assertEquals(uri, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY", shadowOf(app).getNextStartedService().getAction());
    // After the reset, destroying the controller must save no new scan path, so teardown does not
    // scan the file again.
    ShadowMediaScannerConnection.reset();
    controller.destroy();
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
  }

  @Test
  public void capturedNotificationKeepsShareAndDeleteWithoutAThumbnail() throws Exception {
    // No frame is registered here, so there is no thumbnail, yet both actions must remain.
    start(Activity.RESULT_OK, true);
    command("stop");
    String path = output();
    service.onScanCompleted(path, android.net.Uri.fromFile(new File(path)));
    awaitStoppedBySelf();
    Notification captured = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(23423);
    assertNull(captured.getLargeIcon());
    assertEquals(2, captured.actions.length);
  }

  @Test
  public void screenOffBusShakeAndTimerStopRecording() throws Exception {
    prefs().putBoolean("stop_on_screen_off", true).commit();
    start(Activity.RESULT_OK, true);
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    // The screen-off broadcast stops recording once the main looper runs the receiver.
    shadowOf(Looper.getMainLooper()).idle();
    assertStopped(output());

    // Clears saved scan paths before each restart, so paths from the last round stay out of the
    // next one; the timer loop below also uses an empty list as its keep-going condition.
    ShadowMediaScannerConnection.reset();
    start(Activity.RESULT_OK, true);
    // A stop event posted through the static method stops recording without any intent being sent.
    TelecineService.postStopEvent();
    assertStopped(output());

    SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sm).addSensor(accelerometer);
    prefs().putBoolean("stop_on_screen_off", false).putBoolean("stop_by_shake", true).commit();
    ShadowMediaScannerConnection.reset();
    start(Activity.RESULT_OK, true);
    // Twelve accelerometer readings of 40 on every axis, 50 ms apart (timestamps are in
    // nanoseconds), must be enough for shake detection to stop recording.
    for (int i = 0; i < 12; i++) {
      shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
          .setValues(new float[]{40, 40, 40}).setTimestamp(i * 50_000_000L).build());
    }
    assertStopped(output());

    prefs().putBoolean("stop_by_shake", false).putBoolean("stop_by_time", true).putString("stop_timer_value", "2").commit();
    ShadowMediaScannerConnection.reset();
    start(Activity.RESULT_OK, true);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    java.util.List<String> shown = new java.util.ArrayList<>();
    // Samples notification 4429324 every 10 ms, for up to 1000 rounds or until a scan path
    // appears, and keeps each distinct title-plus-text once, in order of appearance.
    for (int i = 0; i < 1000 && ShadowMediaScannerConnection.getSavedPaths().isEmpty(); i++) {
      Notification n = shadowOf(nm).getNotification(4429324);
      String t = n == null ? null : n.extras.getString(Notification.EXTRA_TITLE) + " " + n.extras.getString(Notification.EXTRA_TEXT);
      if (t != null && !shown.contains(t)) shown.add(t);
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertStopped(output());
    // With stop_timer_value "2" the notification counts 00:00:02 then 00:00:01, and it is removed
    // once recording stops.
    assertEquals(java.util.Arrays.asList("Stop after 00:00:02", "Stop after 00:00:01"), shown.subList(0, 2));
    assertNull(shadowOf(nm).getNotification(4429324));
  }

  @Test
  public void shortcutAndTileLaunchTheCapture() {
    Activity configure = Robolectric.buildActivity(TelecineShortcutConfigureActivity.class).setup().get();
    // The configure activity finishes at once with RESULT_OK and a shortcut that points to the
    // launch activity.
    assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
    Intent shortcut = shadowOf(configure).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    assertEquals(TelecineShortcutLaunchActivity.class.getName(), shortcut.getComponent().getClassName());
    assertEquals("Record screen", shadowOf(configure).getResultIntent().getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

    TelecineTileService tile = Robolectric.buildService(TelecineTileService.class).create().get();
    tile.onStartListening();
    // The tile reports active as soon as it starts listening.
    assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
    tile.onClick();
    Intent launch = shadowOf(app).getNextStartedActivity();
    assertEquals(TelecineShortcutLaunchActivity.class.getName(), launch.getComponent().getClassName());
    // The tile starts the activity from a service context, and Android requires
    // FLAG_ACTIVITY_NEW_TASK for that.
    assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void errorActivityDisablesPauseRecordingAndClearsErrorNotification() {
    // A false second flag makes recording fail, so the error notification exists.
    start(Activity.RESULT_OK, false);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertNotNull(shadowOf(nm).getNotification(98108721));
    // Opening the activity cancels the error notification right away; confirming its dialog turns
    // pause_recording off and shows a toast.
    Robolectric.setupActivity(PauseableRecoderErrorHandlerActivity.class);
    assertNull(shadowOf(nm).getNotification(98108721));
    ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pause_recording", true));
    assertEquals(app.getString(R.string.disabled_pause_rec), ShadowToast.getTextOfLatestToast());
  }
}
