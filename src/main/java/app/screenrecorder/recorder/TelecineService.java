/*
 * Runs a screen recording session as a foreground service. The first plain start command carries
 * the screen-capture result. It builds the recorder component, and the injected recorder and
 * notifier are used right after that. It then sets up the optional overlays and the shake and
 * timer stop triggers, and either runs a countdown or prepares and starts the recorder. Later
 * commands with stop, pause, resume or draw actions, plus stop events from the event bus, act on
 * the existing recorder. Recorder callbacks drive the notification, overlays and triggers. A stop,
 * or any error, leads to a media scan, then a finished notification, then onDone, which calls
 * stopSelf; onDestroy then tears everything down.
 */
package app.screenrecorder.recorder;

import ab.canvasview.CanvasView;
import app.pref.IntPreference;
import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.mainmenu.services.MainMenuService;
import app.screenrecorder.notification.DeleteVideoActionReceiver;
import app.screenrecorder.notification.PendingIntents;
import app.screenrecorder.notification.ThumbnailNotifier;
import app.screenrecorder.notification.ThumbnailTask;
import app.screenrecorder.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.ui.mainmenu.MenuActivity;
import ab.screenrecorder.util.PendingIntentUtils;
import ab.screenrecorder.util.ShareIntents;
import app.screenrecorder.widgets.ColorPickerOverlay;
import app.screenrecorder.widgets.DrawingOverlay;
import app.screenrecorder.widgets.ImageOverlay;
import app.screenrecorder.widgets.MenuOverlay;
import app.screenrecorder.widgets.OverlayController;
import app.screenrecorder.widgets.TextOverlay;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public final class TelecineService extends Service implements ThumbnailNotifier.Callback, RecorderLifecycle.RecorderListener, StopTimer.StopTimerListener, ColorPickerOverlay.ColorPickerListener, MenuOverlay.MenuListener, MediaScannerConnection.OnScanCompletedListener, com.squareup.seismic.ShakeDetector.Listener {
  /**
   * Marker event with a private constructor, so only postStopEvent creates it. It is delivered to
   * onStopRecordingEvent on the main thread.
   */
  private static final class StopRecordingEvent {
    private StopRecordingEvent() {
    }
  }

  /**
   * Every startForeground call uses this id, so each new status notification replaces the previous
   * one instead of stacking.
   */
  static final int RECORDING_NOTIFICATION_ID = 99118822;
  /**
   * onStartCommand compares the intent action against these four strings; an intent with none of
   * them is treated as a new session.
   */
  private static final String ACTION_PAUSE = "pause";
  private static final String ACTION_RESUME = "resume";
  private static final String ACTION_STOP = "stop";
  private static final String ACTION_DRAW = "draw";
  /**
   * Extra keys written by createResultIntent and read back in onStartCommand.
   */
  private static final String RESULT_CODE = "result-code";
  private static final String RESULT_DATA = "data";

  private Answers analytics;
  private DrawingOverlay brushOverlay;
  private MenuOverlay drawMenu;
  private TextOverlay textOverlay;
  private CameraOverlay cameraOverlay;
  private DurationOverlay durationOverlay;
  private ImageOverlay imageOverlay;
  /**
   * Makes sure the failure notification is posted at most once per service instance, even when
   * several errors arrive.
   */
  private boolean errorShown = false;
  private ColorPickerOverlay colorPickerOverlay;

  private CountdownView countdownOverlay;
  private Handler mainHandler;
  private OverlayButton controlOverlay;
  private IntPreference colorPreference;
  /**
   * This class never assigns pauseable, recorder or notifier itself. onStartCommand reads them
   * right after injectTelecineService.
   */
  boolean pauseable;
  Recorder recorder;
  ThumbnailNotifier notifier;
  boolean screenOffEnabled;
  private com.squareup.seismic.ShakeDetector sensorListener;
  private BroadcastReceiver screenOffReceiver;
  private
  StopTimer stopTimer;

  private
  WindowManager windowManager;

  public TelecineService() {
  }

  /**
   * With recording true the actions are stop, draw and pause. With false they are stop and resume;
   * the draw action is built but not added. The pause or resume action is added only when
   * pauseable is true. For example, a paused, non-pauseable session shows only the stop action.
   */
  private Notification buildNotification(boolean recording) {
    String overlayTitle = recording ? getString(R.string.recording) : getString(R.string.paused);
    NotificationCompat.Action stopAction, pauseAction = null, drawAction;

    if (recording) {
      stopAction = new NotificationCompat.Action(R.drawable.ic_stop_white_24dp,
          getString(R.string.stop),
          PendingIntentUtils.createServicePendingIntent(this, createActionIntent(this, ACTION_STOP)));
      drawAction = new NotificationCompat.Action(R.drawable.ic_brush_white_24dp,
          getString(R.string.draw),
          PendingIntentUtils.createServicePendingIntent(this, createActionIntent(this, ACTION_DRAW)));
      pauseAction = new NotificationCompat.Action(R.drawable.ic_pause_white_24dp,
          getString(R.string.pause),
          PendingIntentUtils.createServicePendingIntent(this, createActionIntent(this, ACTION_PAUSE)));
    } else {
      pauseAction = new NotificationCompat.Action(R.drawable.ic_play_arrow_white_24dp, getString(R.string.resume),
          PendingIntentUtils.createServicePendingIntent(this, createActionIntent(this, ACTION_RESUME)));
      stopAction = new NotificationCompat.Action(R.drawable.ic_stop_white_24dp,
          getString(R.string.stop),
          PendingIntentUtils.createServicePendingIntent(this, createActionIntent(this, ACTION_STOP)));
      drawAction =
          new NotificationCompat.Action(R.drawable.ic_brush_white_24dp, getString(R.string.draw),
              PendingIntentUtils.createServicePendingIntent(this, createActionIntent(this, ACTION_DRAW)));
    }

    NotificationCompat.Builder builder = new NotificationCompat
        .Builder(this)
        .setSmallIcon(R.drawable.ic_video_cam_white_24dp);
    builder.mLargeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    builder = builder.setContentTitle(overlayTitle);
    // 2 is NotificationCompat's maximum priority.
    builder.mPriority = 2;
    builder = builder.addAction(stopAction);
    if (recording) {
      builder.addAction(drawAction);
    }
    if (pauseable) {
      builder.addAction(pauseAction);
    }

    return builder.build();
  }

  /**
   * onStartCommand rejects a result code of 0 or missing data. RESULT_OK, which is -1, passes that
   * check.
   */
  public static Intent createResultIntent(Context context, int resultCode, Intent data) {
    return new Intent(context, TelecineService.class)
        .putExtra(RESULT_CODE, resultCode)
        .putExtra(RESULT_DATA, data);
  }

  /**
   * Action intents carry no result extras, so they always take one of the action branches in
   * onStartCommand.
   */
  private static Intent createActionIntent(Context context, String action) {
    Intent intent = new Intent(context, TelecineService.class);
    intent.setAction(action);
    return intent;
  }

  /**
   * Skips null overlays and swallows any exception, so one failed attach or detach does not abort
   * a callback or the rest of onDestroy.
   */
  private void toggleOverlay(OverlayController overlay, boolean show) {
    try {
      if (overlay != null) {
        if (show) {
          overlay.attach(this);
        } else {
          overlay.detach();
        }
      }
    } catch (Exception e) {
      Timber.e(e, "failed to %s overlay", show ? "attach" : "detach");
    }
  }

  /**
   * WindowManager throws IllegalArgumentException for a view that is not attached. That case is
   * logged only as a warning; anything else is logged as an error.
   */
  private void removeOverlayView(View view) {
    try {
      if (view != null) {
        windowManager.removeView(view);
      }
    } catch (IllegalArgumentException e) {
      Timber.w(e, "failed to remove view from window manager");
    }catch (Exception e) {
      Timber.e(e, "failed to remove view from window manager");
    }
  }

  /**
   * Static, so other components can stop recording without holding the service. The event only
   * arrives while the service is registered on the bus: from the first onStartCommand until
   * onDestroy.
   */
  public static void postStopEvent() {
    org.greenrobot.eventbus.EventBus
        .getDefault()
        .post(new StopRecordingEvent());
  }

  @SuppressWarnings("ConstantConditions")
  private void toggleDrawTools() {
    // The tools are shown only when neither the brush nor the menu exists. Otherwise all three
    // draw overlays are detached and nulled, so the next call shows them again. Both new overlays
    // start with the stored colour preference.
    if (brushOverlay == null && drawMenu == null) {
      // show
      brushOverlay = new DrawingOverlay(colorPreference.getValue());
      toggleOverlay(brushOverlay, true);

      drawMenu = new MenuOverlay(colorPreference.getValue(), this);
      toggleOverlay(drawMenu, true);
    } else {
      // hide
      toggleOverlay(brushOverlay, false);
      brushOverlay = null;

      toggleOverlay(drawMenu, false);
      drawMenu = null;

      toggleOverlay(colorPickerOverlay, false);
      colorPickerOverlay = null;
    }
  }

  /**
   * Nulling the field makes a second call a no-op, since unregistering the same receiver twice
   * throws.
   */
  final void unregisterScreenOffReceiver() {
    if (screenOffReceiver != null) {
      unregisterReceiver(screenOffReceiver);
      screenOffReceiver = null;
    }
  }

  final void removeCountdownOverlay() {
    if (countdownOverlay != null) {
      // The callback is detached before the view is removed, so a pending tick cannot reach
      // onFinished after removal.
      countdownOverlay.listener = null;
      removeOverlayView(countdownOverlay);
      countdownOverlay = null;
    }
  }

  //region Callbacks
  @Override
  public final void onDone() {
    // Final step of a session: the overlay menu comes back, and stopSelf leads to onDestroy.
    MainMenuService.showOverlayMenu(this);
    stopSelf();
  }

  @Override
  public final void onScanCompleted(String path, final Uri scannedUri) {
    // build the notification on the main thread
    Runnable notifyTask = new Runnable() {
      @Override
      public final void run() {
        // Runs through mainHandler, which onCreate made, so the notification and the thumbnail
        // task start on that handler's thread rather than the scanner's callback thread.
        ThumbnailNotifier thumbnailNotifier = TelecineService.this.notifier;
        Context context = TelecineService.this;
        String title = context.getString(R.string.notification_captured_title);
        String subtitle = context.getString(R.string.notification_captured_subtitle);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(title).setContentText(subtitle);
        builder.mContentIntent = PendingIntents.activityIntent(context, MenuActivity.getStartIntent(context));
        builder = builder.setWhen(System.currentTimeMillis());
        builder.mShowWhen = true;
        builder = builder.setSmallIcon(R.drawable.ic_video_cam_white_24dp);
        builder.mColor = ContextCompat.getColor(context, R.color.primary_normal);
        builder.mPriority = 1;
        builder.mNotification.vibrate = new long[0];
        builder = builder.setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(23423, builder.build());

        // When the scan produced a Uri, share and delete actions are added to the same builder,
        // and ThumbnailTask receives it to finish the notification. With no Uri, onDone is called
        // directly, but only if the notifier has a listener.
        if (scannedUri != null) {
          String shareLabel = context.getString(R.string.share);
          PendingIntent shareIntent = PendingIntents.activityIntent(context, ShareIntents.create(scannedUri));
          builder.addAction(new NotificationCompat.Action(R.drawable.ic_share_white_24dp, shareLabel, shareIntent));

          String deleteLabel = context.getString(R.string.delete);
          // Request code 0 together with FLAG_UPDATE_CURRENT means a later delete intent replaces
          // the extras of an earlier one still pending.
          PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0,
              DeleteVideoActionReceiver.createDeleteIntent(context, scannedUri), PendingIntent.FLAG_UPDATE_CURRENT);
          builder.addAction(new NotificationCompat.Action(R.drawable.ic_delete_white_24dp, deleteLabel, deleteIntent));

          // adds the video thumbnail in the background
          new ThumbnailTask(thumbnailNotifier, context, builder, title, subtitle).execute(new Uri[]{scannedUri});
        } else if (thumbnailNotifier.listener != null) {
          thumbnailNotifier.listener.onDone();
        }
      }
    };

    mainHandler.post(notifyTask);
  }

  /**
   * Closes the picker, then applies the colour to the canvas and the menu button. It also stores
   * the colour, so the next draw session starts with it. The asserts assume the draw tools are
   * open.
   */
  @Override
  public final void onColorSelected(int color) {
    // hide toolbar after selecting
    toggleOverlay(colorPickerOverlay, false);
    colorPickerOverlay = null;

    assert brushOverlay != null;
    brushOverlay.canvas.setPaintStrokeColor(color);

    assert drawMenu != null;
    MenuOverlay menu = drawMenu;
    menu.selectedColor = color;
    menu.colorButton.setBackgroundColor(menu.selectedColor);
    colorPreference.setValue(color);
  }

  @Override
  public final void onStartError(Throwable throwable) {
    // Each error callback shows the failure notification, then takes the normal stop path. The
    // output file is still scanned, and the session ends the same way as after a stop.
    onRecordError(throwable);
    onStopped();
  }

  @Override
  public final void onStopped() {
    String[] paths = new String[]{recorder
        .getSettings()
        .outputPath};

    // The file at the configured output path is scanned as video/mp4, with this service receiving
    // onScanCompleted.
    MediaScannerConnection.scanFile(this, paths, new String[]{"video/mp4"}, this);
  }

  @Override
  public final void onStopError(Throwable throwable) {
    onRecordError(throwable);
    onStopped();
  }

  @Override
  public final void onPrepared() {
    Timber.d("recorder is prepared");
  }

  @Override
  public final void onPauseError(Throwable throwable) {
    onRecordError(throwable);
    onStopped();
  }

  @Override
  public final void onPaused() {
    // Swaps in the paused notification, which offers resume instead of pause and draw.
    startForeground(RECORDING_NOTIFICATION_ID, buildNotification(false));

    // Sets StopTimer's stopped flag, which onResumed clears again.
    if (stopTimer != null)
      stopTimer.stopped = true;

    toggleOverlay(cameraOverlay, false);
    if (durationOverlay != null) {
      durationOverlay.pause();
    }
  }

  @Override
  public final void onPrepareError(Throwable throwable) {
    onRecordError(throwable);
    onStopped();
  }

  /**
   * Restores the recording notification and timer flag and reattaches the camera. It restarts the
   * duration display by posting its tick task one second later.
   */
  @Override
  public final void onResumed() {
    startForeground(RECORDING_NOTIFICATION_ID, buildNotification(true));

    if (stopTimer != null)
      stopTimer.stopped = false;

    toggleOverlay(cameraOverlay, true);
    if (durationOverlay != null) {
      DurationOverlay monitor = durationOverlay;
      monitor.stopped = false;
      if (monitor.durationView != null) {
        monitor.durationView.postDelayed(monitor.tickTask, TimeUnit.SECONDS.toMillis(1));
      }
    }
  }

  @Override
  public final void onResumeError(Throwable throwable) {
    onRecordError(throwable);
    onStopped();
  }

  /**
   * Goes through recorder.stop, so the usual onStopped scan and finish path follows.
   */
  @Override
  public final void onTimerFinished() {
    // finished
    if (recorder != null)
      recorder.stop();
  }

  @Override
  public final void onRecordError(Throwable throwable) {
    // The first error posts the failure notification; later errors in the same instance post
    // nothing.
    if (!errorShown) {
      errorShown = true;
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
          .setSmallIcon(R.drawable.ic_warning_white_24dp);
      builder.mLargeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
      builder = builder
          .setContentTitle(getString(R.string.recorder_failed))
          .setContentText(getString(R.string.unexpected_error_occurred));

      Notification notification;
      // Pauseable sessions open the error-handler activity when the notification is tapped; others
      // use the PendingIntents.serviceIntent pending intent.
      if (pauseable) {
        builder.mContentIntent = PendingIntents.activityIntent(this,
            new Intent(this, PauseableRecoderErrorHandlerActivity.class));
        notification = builder.build();
      } else {
        builder.mContentIntent = PendingIntents.serviceIntent(this, true);
        notification = builder.build();
      }
      NotificationManagerCompat.from(this).notify(98108721, notification);
    }
  }

  /**
   * Stops a running recorder after calling sensorListener.stop(). Expects sensorListener to be set
   * whenever this is reached with a recorder.
   */
  @Override
  public final void hearShake() {
    if (recorder != null) {
      assert sensorListener != null;
      sensorListener.stop();
      recorder.stop();
    }
  }

  @Override
  public final void onClose() {
    toggleDrawTools();
  }

  /**
   * Moves the drawing history back one step but never below 1. For example, a pointer of 3 becomes
   * 2, while at 1 nothing changes.
   */
  @Override
  public final void onUndo() {
    assert brushOverlay != null;
    CanvasView canvas = brushOverlay.canvas;
    if (canvas.historyPointer > 1) {
      canvas.historyPointer--;
      canvas.invalidate();
    }
  }

  @Override
  public final void onStarted() {
    startForeground(RECORDING_NOTIFICATION_ID, buildNotification(true));

    // The receiver unregisters itself before stopping, so one screen-off stops the recording once.
    if (screenOffEnabled) {
      screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          unregisterScreenOffReceiver();

          if (recorder != null)
            recorder.stop();
        }
      };

      IntentFilter screenOffIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
      registerReceiver(screenOffReceiver, screenOffIntentFilter);
    }

    // A new single-thread scheduler runs updateTask right away and then every second.
    if (stopTimer != null) {
      StopTimer timer = stopTimer;
      timer.executor = Executors.newSingleThreadScheduledExecutor();
      timer.executor.scheduleAtFixedRate(timer.updateTask, 0L, 1L, TimeUnit.SECONDS);
    }

    if (sensorListener != null) {
      SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
      sensorListener.start(sensorManager);
    }

    // The magic button is added to the window directly, not through toggleOverlay, and is removed
    // again in onDestroy.
    if (controlOverlay != null) {
      windowManager.addView(controlOverlay, OverlayButton.createLayoutParams(this));
    }

    toggleOverlay(imageOverlay, true);
    toggleOverlay(textOverlay, true);
    toggleOverlay(durationOverlay, true);
    toggleOverlay(cameraOverlay, true);
  }

  @Override
  public final void onRedo() {
    assert brushOverlay != null;
    CanvasView canvas = brushOverlay.canvas;
    // Moves the history forward, up to paths.size() at most, so redo cannot go past the last
    // stroke drawn.
    if (canvas.historyPointer < canvas.paths.size()) {
      canvas.historyPointer++;
      canvas.invalidate();
    }
  }

  /**
   * Acts as a toggle: a second press closes the open picker.
   */
  @Override
  public final void onChangeColor() {
    if (colorPickerOverlay != null) {
      toggleOverlay(colorPickerOverlay, false);
      colorPickerOverlay = null;
    } else {
      colorPickerOverlay = new ColorPickerOverlay(colorPreference.getValue(), this);
      toggleOverlay(colorPickerOverlay, true);
    }
  }

  @Override
  public final void onCancel() {
    toggleOverlay(colorPickerOverlay, false);
    colorPickerOverlay = null;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    // Started-only service; binding is rejected.
    throw new AssertionError("Not supported.");
  }

  @Override
  public final void onCreate() {
    super.onCreate();

    // onCreate runs on the main thread, so this handler posts to the main thread.
    mainHandler = new Handler();
    analytics = Answers.getInstance();

    // The stored draw colour, kept under selected_color, defaults to white.
    colorPreference = new IntPreference(PreferenceManager.getDefaultSharedPreferences(this),
        "selected_color", Color.WHITE);
  }

  @Override
  public final void onDestroy() {
    if (stopTimer != null) {
      stopTimer.cancel();
      stopTimer = null;
    }

    removeCountdownOverlay();

    if (recorder != null) {
      // The listener is cleared before stop, so this teardown stop does not start a media scan or
      // post notifications through this service's callbacks.
      recorder.listener = null;
      recorder.stop();
      recorder.release();
      recorder = null;
    }

    org.greenrobot.eventbus.EventBus
        .getDefault()
        .unregister(this);

    unregisterScreenOffReceiver();

    if (sensorListener != null) {
      sensorListener.stop();
      sensorListener = null;
    }

    removeOverlayView(controlOverlay);

    // hide status
    toggleOverlay(imageOverlay, false);

    // hide controls
    toggleOverlay(textOverlay, false);
    toggleOverlay(cameraOverlay, false);
    toggleOverlay(durationOverlay, false);

    // hide draw tools
    toggleOverlay(brushOverlay, false);
    toggleOverlay(drawMenu, false);
    toggleOverlay(colorPickerOverlay, false);

    notifier.retriever.release();
    super.onDestroy();
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    // onStartCommand runs for every startService call, so the service registers on the bus only
    // once.
    if (!org.greenrobot.eventbus.EventBus
        .getDefault()
        .isRegistered(this))
      org.greenrobot.eventbus.EventBus
          .getDefault()
          .register(this);

    if (ACTION_STOP.equals(intent.getAction())) {
      if (recorder != null)
        recorder.stop();

      analytics.logCustom(new CustomEvent("stop_recording"));
    } else if (ACTION_PAUSE.equals(intent.getAction())) {
      if (recorder != null)
        recorder.pause();

      analytics.logCustom(new CustomEvent("pause_recording"));
    } else if (ACTION_RESUME.equals(intent.getAction())) {
      if (recorder != null)
        recorder.resume();

      analytics.logCustom(new CustomEvent("resume_recording"));
    } else if (ACTION_DRAW.equals(intent.getAction())) {
      // toggle draw tools
      toggleDrawTools();
    } else { // new instance

      // Setup runs only for the first plain start command. Later ones find a recorder and just log
      // the start event.
      if (recorder == null) {
        int resultCode = intent.getIntExtra(RESULT_CODE, 0);
        Intent resultData = intent.getParcelableExtra(RESULT_DATA);

        if (resultCode == 0 || resultData == null) {
          throw new IllegalStateException("Result code or data missing.");
        }

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // keep the service in the foreground
        startForeground(RECORDING_NOTIFICATION_ID, new Notification.Builder(this)
            .setSmallIcon(R.drawable.ic_video_cam_white_24dp).setLargeIcon(
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setContentTitle(
                getString(R.string.app_name)).setContentText(
                getString(R.string.running)).build());

        /**
         * start menu service
         */
        MainMenuService.startMenuService(this);

        RecorderComponent
            recorderComponent = RecorderComponentImpl.builder()
            .applicationModule(new AppModule(this))
            .build();

        recorderComponent.injectTelecineService(this);
        // Lets the notifier end the session by calling onDone.
        notifier.listener = this;

        if (recorderComponent.getCameraConfig().enabled) {
          cameraOverlay = new CameraOverlay();
          recorderComponent.injectCameraOverlay(cameraOverlay);
        }

        if (recorderComponent.isShowDurationEnabled()) {
          durationOverlay = new DurationOverlay();
        }

        SettingsModule.ConfigPair stopSettings = recorderComponent.getStopSettings();
        if (stopSettings.shake.enabled) {
          sensorListener = new com.squareup.seismic.ShakeDetector(this);
          sensorListener.setSensitivity(stopSettings.shake.threshold);
        }

        if (stopSettings.timer.enabled) {
          stopTimer = new StopTimer(stopSettings.timer.seconds, this, this);
        }

        if (recorderComponent.getTextConfig().enabled) {
          textOverlay = new TextOverlay();
          recorderComponent.injectTextOverlay(textOverlay);
        }

        if (recorderComponent.getOverlayImageConfig().enabled) {
          imageOverlay = new ImageOverlay();
          recorderComponent.injectImageOverlay(imageOverlay);
        }

        // hand the projection result to the recorder
        recorder.listener = this;

        recorder.setIntent(resultData);
        recorder.setResultCode(resultCode);

        // create a magic button
        SettingsModule.MagicButtonConfig magicButtonConfig = recorderComponent.getMagicButtonConfig();
        if (magicButtonConfig.showButton) {
          // A single tap pauses or resumes according to the recorder's recording flag; a double
          // tap stops.
          controlOverlay = OverlayButton.create(this,
              new OverlayButton.OverlayButtonListener() {
                @Override
                public final void onSingleTap() {
                  if (recorder != null) {
                    if (recorder.recording) {
                      // pause recorder
                      recorder.pause();

                    } else {
                      // resume recorder
                      recorder.resume();
                    }
                  }
                }

                /**
                 * To stop the current recorder.
                 */
                @Override
                public final void onDoubleTap() {
                  if (recorder != null) {
                    recorder.stop();
                  }
                }
              },
              magicButtonConfig.showBorder,
              pauseable);
        }

        // show countdown
        SettingsModule.CountdownConfig countdownConfig = recorderComponent.getCountdownConfig();
        if (countdownConfig.enabled) {
          // When the countdown finishes, the overlay is removed and the recorder is prepared, then
          // started only if preparing succeeded. If the recorder is already gone, the service
          // stops itself.
          countdownOverlay = CountdownView.create(this, new CountdownView.CountdownCallback() {
            @Override
            public final void onFinished() {
              removeCountdownOverlay();
              // start recorder
              if (recorder != null) {
                if (recorder.prepare())
                  recorder.start();
              } else {
                stopSelf();
              }
            }
          }, countdownConfig.timerSeconds);

          try {
            // add and then start countdown
            windowManager.addView(countdownOverlay, CountdownView.createLayoutParams(this));
          } catch (SecurityException e) {
            // Below Android M there is no runtime overlay permission, so canDraw is logged as true
            // there. The countdown is still started after this even if the view was not added.
            String canDraw =
                "canDraw=" + (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(
                    this));
            Timber.e(new RuntimeException(canDraw, e));
          }

          // start countdown
          CountdownView countdownView = countdownOverlay;
          countdownView.setText(String.valueOf(countdownView.seconds));

          // An inner-class timer bound to countdownView, seeded with its seconds and listener. Its
          // ticker is posted on the view's message queue.
          CountdownView.CountdownTimer countdown = countdownView.new CountdownTimer(countdownView.seconds,
              countdownView.listener);
          countdownView.post(countdown.ticker);
        } else {
          // start recorder
          if (recorder.prepare())
            recorder.start();
        }
      } // else recorder already exists

      analytics.logCustom(new CustomEvent("start_recording"));
    }

    // The system will not recreate the service after killing it, so a session never restarts
    // without a fresh capture result.
    return START_NOT_STICKY;
  }
  //endregion

  @SuppressWarnings("unused")
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public final void onStopRecordingEvent(StopRecordingEvent ev) {
    // Same effect as a stop action, triggered through postStopEvent.
    if (recorder != null) {
      recorder.stop();
    }
  }
}
