/*
 * Foreground service that runs one screen recording session, from the projection result through
 * teardown. onStartCommand dispatches on the intent action: stop, pause, resume and draw act on
 * the running session, and any other action starts a session once from the result code and data
 * extras. startRecording reads the recording settings and creates only the enabled helpers
 * (overlays, shake detector, timer, control panel, countdown menu). It also creates a recorder
 * whose RecorderEvents callbacks switch the notification and attach overlays. Every stop path
 * (notification, control panel, shake, timer, screen off, event bus) calls recorder.stop;
 * onRecordingStopped then reopens the main menu and stops the service, and onDestroy releases
 * whatever was created.
 */
package ab.screenrecorder.telecine;

import ab.prefs.IntPreference;
import ab.screenrecorder.R;
import ab.screenrecorder.overlays.AuxOverlay;
import ab.screenrecorder.overlays.BubbleOverlay;
import ab.screenrecorder.overlays.DrawOverlay;
import ab.screenrecorder.overlays.MagicButton;
import ab.screenrecorder.overlays.Overlay;
import ab.screenrecorder.overlays.PrimaryAuxOverlay;
import ab.screenrecorder.overlays.SecondaryAuxOverlay;
import ab.screenrecorder.recorder.BasicRecorder;
import ab.screenrecorder.recorder.PausableRecorder;
import ab.screenrecorder.recorder.Recorder;
import ab.screenrecorder.recorder.RecorderEvents;
import ab.screenrecorder.services.MainMenuService;
import ab.screenrecorder.settings.RecordingSettings;
import ab.screenrecorder.settings.SettingOptions;
import ab.screenrecorder.utils.AppSettings;
import ab.screenrecorder.utils.IntentUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

public final class TelecineService extends Service implements RecorderEvents.Listener,
                                                                  MagicButton.Listener, DrawOverlay.Listener,
                                                                  RecordingTimer.Listener, com.squareup.seismic.ShakeDetector.Listener {
    private Answers analytics;
    private WindowManager windowManager;

    /**
     * Null until startRecording runs; each action path checks it, so stop, pause and resume
     * intents that arrive before a session starts only log.
     */
    private Recorder recorder;
    private ControlPanel controlPanel;
    private MenuView menuView;

    private MagicButton magicButton;
    /**
     * Overlay fields stay null when their setting is off or the overlay is closed; attachOverlay
     * and removeOverlayView skip nulls, so start and teardown can treat every overlay alike.
     */
    private AuxOverlay auxOverlayB;
    private AuxOverlay auxOverlayA;
    private BubbleOverlay bubbleOverlay;
    private DrawOverlay drawOverlay;
    private RecordingTimer timer;
    private StatusOverlay statusOverlay;
    private ColorOverlay colorOverlay;
    private IntPreference colorSetting;
    /**
     * Copied from the settings in startRecording and read in onRecordingStarted to decide whether
     * to watch for the screen turning off.
     */
    private boolean stopOnScreenOff;
    private BroadcastReceiver screenOffReceiver;
    private com.squareup.seismic.ShakeDetector sensor;
    /**
     * Chooses PausableRecorder over BasicRecorder and decides whether notifications carry a pause
     * or resume action.
     */
    private boolean supportsPause;

    /**
     * Builds the intent that begins a session; both extras are read back by the default branch of
     * onStartCommand.
     */
    static Intent createStartIntent(Context context, int resultCode, Intent data) {
        final Intent intent = new Intent(context, TelecineService.class);
        intent.putExtra("result-code", resultCode);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = Answers.getInstance();
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Last chosen drawing color, shared by the magic button and the bubble and draw overlays;
        // -1 is returned when none is saved.
        colorSetting = new IntPreference(sp, "selected_color", -1);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // onStartCommand runs for every intent sent to the service, so registration happens only
        // on the first one to avoid registering twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);

        if ("stop".equals(intent.getAction())) {
            if (recorder != null)
                recorder.stop();

            // Analytics events are logged even when there is no recorder to act on.
            analytics.logCustom(new CustomEvent("stop_recording"));
        }
        else if ("pause".equals(intent.getAction())) {
            if (recorder != null)
                recorder.pause();
            analytics.logCustom(new CustomEvent("pause_recording"));
        }
        else if ("resume".equals(intent.getAction())) {
            if (recorder != null)
                recorder.resume();
            analytics.logCustom(new CustomEvent("resume_recording"));
        }
        else if ("draw".equals(intent.getAction())) {
            // Draw toggles the bubble and drawing overlays on or off and does not need a recorder.
            toggleOverlays();
        }
        else {
            // Only the first start intent creates a session; a repeated start intent while one
            // exists is only logged.
            if (recorder == null) {
                final int resultCode= intent.getIntExtra("result-code", 0);
                final Intent data = intent.getParcelableExtra("data");
                startRecording(resultCode, data);
            }
            analytics.logCustom(new CustomEvent("start_recording"));
        }
        // Not sticky: after the system kills the service it is not recreated, since the projection
        // data lives only in the original intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The shake detector and recorder are stopped and released first, then the timer, window
        // views and overlays, and the screen-off receiver last. Every helper is null-checked, so
        // whichever subset startRecording created is handled.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (sensor != null) {
            sensor.stop();
            sensor = null;
        }
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        releaseRecorderNotifier();
        removeOverlayView(menuView);
        removeOverlayView(controlPanel);
        attachOverlay(auxOverlayB, false);
        attachOverlay(auxOverlayA, false);
        attachOverlay(colorOverlay, false);
        attachOverlay(statusOverlay, false);
        attachOverlay(bubbleOverlay, false);
        attachOverlay(drawOverlay, false);
        attachOverlay(magicButton, false);
        unregisterScreenOffReceiver();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        throw new AssertionError("Not supported.");
    }

    /**
     * Lets other components stop the session by posting a StopRecordingEvent, which is handled on
     * the main thread like the other callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopRecordingEvent(StopRecordingEvent event) {
        if (recorder != null)
            recorder.stop();
    }

    @Override
    public void hearShake() {
        if (recorder != null) {
            // The detector is stopped first so that further shakes do not call stop again while
            // the recorder finishes.
            sensor.stop();
            recorder.stop();
        }
    }

    @Override
    public void onTimerFinished() {
        if (recorder != null)
            recorder.stop();
    }

    @Override
    public void onRecordingStarted() {
        // Replaces the notification shown since startRecording, using the same id, with the
        // recording text and a pause action.
        startForeground(99118822, buildNotification(true));

        // The receiver is registered only once recording has begun, so turning the screen off
        // during the countdown menu stops nothing.
        if (stopOnScreenOff)
            registerScreenOffReceiver();

        if (timer != null)
            timer.start();
        if (sensor != null) {
            final SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensor.start(sm);
        }
        // The control panel and the enabled aux, status and color overlays appear only now; the
        // magic button and the bubble and draw overlays are attached on request instead.
        if (controlPanel != null)
            windowManager.addView(controlPanel, ControlPanel.createLayoutParams(this));
        attachOverlay(auxOverlayB, true);
        attachOverlay(auxOverlayA, true);
        attachOverlay(statusOverlay, true);
        attachOverlay(colorOverlay, true);
    }

    @Override
    public void onRecordingStopped() {
        // Hands control back to the main menu service and stops this service, which leads to
        // onDestroy and its cleanup.
        MainMenuService.start(this);
        stopSelf();
    }

    @Override
    public void onRecorderPrepared() {
        Timber.d("recorder is prepared");
    }

    @Override
    public void onRecordingPaused() {
        // Uses the same notification id, now with the paused text and a resume action; the color
        // overlay is hidden while paused and comes back on resume.
        startForeground(99118822, buildNotification(false));
        if (timer != null)
            timer.pause();

        attachOverlay(colorOverlay, false);

        if (statusOverlay != null)
            statusOverlay.pause();
    }

    @Override
    public void onRecordingResumed() {
        startForeground(99118822, buildNotification(true));
        if (timer != null)
            timer.resume();

        attachOverlay(colorOverlay, true);

        if (statusOverlay != null)
            statusOverlay.resume();
    }

    @Override
    public void onDrawingClosed() {
        toggleOverlays();
    }

    @Override
    public void onUndo() {
        bubbleOverlay.undo();
    }

    @Override
    public void onRedo() {
        bubbleOverlay.redo();
    }

    /**
     * Shows the magic button when it is hidden and removes it when shown; a null field is the
     * hidden state.
     */
    @Override
    public void onMagicButtonToggled() {
        if (magicButton != null) {
            attachOverlay(magicButton, false);
            magicButton = null;
        }
        else {
            magicButton = new MagicButton(colorSetting.get(), this);
            attachOverlay(magicButton, true);
        }
    }

    @Override
    public void onColorSelected(int color) {
        // Picking a color closes the magic button, applies the color to the bubble and draw
        // overlays and saves it for the next session. Both overlays are expected to be on, since
        // toggleOverlays creates them together.
        attachOverlay(magicButton, false);
        magicButton = null;

        bubbleOverlay.setColor(color);
        drawOverlay.setColor(color);
        colorSetting.set(color);
    }

    @Override
    public void onMagicButtonClosed() {
        attachOverlay(magicButton, false);
        magicButton = null;
    }

    /**
     * Removal failures are logged instead of thrown, so onDestroy can go on removing the remaining
     * views.
     */
    private void removeOverlayView(final View view) {
        if (view != null) {
            try {
                windowManager.removeView(view);
            } catch (IllegalStateException e) {
                Timber.w(e, "failed to remove magic button");
            } catch (Exception e) {
                Timber.e(e, "failed to remove magic button");
            }
        }
    }

    private void toggleOverlays() {
        // Both fields null means drawing is off, so both overlays are created with the saved
        // color. Otherwise both are detached and cleared, along with the magic button, so the next
        // toggle starts fresh.
        if (bubbleOverlay == null && drawOverlay == null) {
            bubbleOverlay = new BubbleOverlay(colorSetting.get());
            attachOverlay(bubbleOverlay, true);
            drawOverlay = new DrawOverlay(colorSetting.get(), this);
            attachOverlay(drawOverlay, true);
        }
        else {
            attachOverlay(bubbleOverlay, false);
            bubbleOverlay = null;

            attachOverlay(drawOverlay, false);
            drawOverlay = null;

            attachOverlay(magicButton, false);
            magicButton = null;
        }
    }

    /**
     * Skips null overlays and logs any exception from attach or detach, so one failing overlay
     * does not break the caller's sequence.
     */
    private void attachOverlay(final Overlay instance, final boolean attach) {
        try {
            if (instance != null) {
                if (attach)
                    instance.attach(this);
                else
                    instance.detach();
            }
        } catch (Exception e) {
            Timber.e(e, "failed to %s overlay", attach ? "attach" : "detach");
        }
    }

    private void releaseRecorderNotifier() {
        if (timer != null) {
            timer.release();
            timer = null;
        }
    }

    /**
     * The receiver unregisters itself before stopping, so it acts only on the first screen-off
     * broadcast.
     */
    private void registerScreenOffReceiver() {
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unregisterScreenOffReceiver();

                if (recorder != null)
                    recorder.stop();
            }
        };
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, intentFilter);
    }

    private void unregisterScreenOffReceiver() {
        // The null check lets both the receiver and onDestroy call this without unregistering the
        // same receiver twice.
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    private void startRecording(final int resultCode, final Intent data) {
        // 0 is also the value read when the result-code extra is missing, so a start intent
        // without the extras fails here.
        if (resultCode == 0 || data == null)
            throw new IllegalStateException("Result code or data missing.");

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Goes to the foreground with a plain notification right away, before the recorder exists;
        // onRecordingStarted swaps in the full one.
        startForeground(99118822, buildDefaultNotification());
        MainMenuService.startWithTouches(this);

        final RecordingSettings settings = AppSettings.load(this);
        // Each optional helper is created only when its setting is on, so the later null checks
        // stand for disabled features.
        stopOnScreenOff = settings.isStopOnScreenOffEnabled();
        supportsPause = settings.getPauseOption().value;
        if (settings.isStatusOverlayEnabled()) {
            statusOverlay = new StatusOverlay();
        }
        if (settings.isColorOverlayEnabled()) {
            colorOverlay = new ColorOverlay();
        }
        final SettingOptions.SensorOption sensorSettings = settings.getSensorOption();
        if (sensorSettings.enabled) {
            sensor = new com.squareup.seismic.ShakeDetector(this);
            // Sensitivity comes from the shake option's value; the detector is only started in
            // onRecordingStarted.
            sensor.setSensitivity(sensorSettings.value);
        }
        final SettingOptions.TimerOption timerSettings = settings.getTimerOption();
        if (timerSettings.enabled)
            timer = new RecordingTimer(timerSettings.value, this, this);

        if (settings.isPrimaryAuxOverlayEnabled())
            auxOverlayA = new PrimaryAuxOverlay();
        if (settings.isSecondaryAuxOverlayEnabled())
            auxOverlayB = new SecondaryAuxOverlay();

        recorder = !supportsPause ? new BasicRecorder(this) : new PausableRecorder(this);
        // Listener, projection data and result code must all be set before prepare and start run,
        // either below or in the menu callback.
        recorder.setListener(this);
        recorder.setData(data);
        recorder.setResultCode(resultCode);

        final SettingOptions.ControlOption controlSettings = settings.getControlOption();
        if (controlSettings.enabled) {
            controlPanel = ControlPanel.create(this, new ControlPanel.Listener() {
                @Override
                public void onStopClicked() {
                    if (recorder != null) recorder.stop();
                }

                @Override
                public void onPauseResumeClicked() {
                    if (recorder != null) {
                        // A recorder that is not recording is taken to be paused, so the same
                        // button resumes it.
                        if (recorder.isRecording()) {
                            recorder.pause();
                        } else {
                            recorder.resume();
                        }
                    }
                }
            }, controlSettings.value, supportsPause);
        }

        final SettingOptions.MenuOption menuSettings = settings.getMenuOption();
        // With the menu enabled, prepare and start wait until the menu reports it has finished and
        // has been removed from the window; without the menu, recording starts at once.
        if (menuSettings.enabled) {
            menuView = MenuView.create(this, new MenuView.Listener() {
                @Override
                public void onFinished() {
                    removeOverlayView(menuView);
                    recorder.prepare();
                    recorder.start();
                }
            }, menuSettings.value);
            windowManager.addView(menuView, MenuView.createLayoutParams(this));
            menuView.start();
        }
        else {
            recorder.prepare();
            recorder.start();
        }
    }

    /**
     * playButton true means recording: the title reads recording and the action pauses, while
     * false shows the paused title and a resume action. Stop and draw actions are always added;
     * the pause or resume action is added only when supportsPause is set.
     */
    private Notification buildNotification(boolean playButton) {
        final String text = playButton ? getString(R.string.recording) : getString(R.string.paused);
        NotificationCompat.Action playPause;
        if (playButton) {
            final Intent pauseIntent = createPauseIntent(this);
            final PendingIntent pendingIntent = IntentUtils.toPendingIntent(this, pauseIntent);
            playPause = new NotificationCompat.Action(R.drawable.ic_pause_white_24dp, getString(R.string.pause), pendingIntent);
        }
        else {
            final Intent resumeIntent = createResumeIntent(this);
            final PendingIntent pendingIntent = IntentUtils.toPendingIntent(this, resumeIntent);
            playPause = new NotificationCompat.Action(R.drawable.ic_play_arrow_white_24dp, getString(R.string.resume), pendingIntent);
        }
        final Intent stopIntent = createStopIntent(this);
        PendingIntent pendingIntent = IntentUtils.toPendingIntent(this, stopIntent);
        final NotificationCompat.Action stop = new NotificationCompat.Action(R.drawable.ic_stop_white_24dp, getString(R.string.stop), pendingIntent);
        final Intent drawIntent = createDrawIntent(this);
        pendingIntent = IntentUtils.toPendingIntent(this, drawIntent);
        final NotificationCompat.Action draw = new NotificationCompat.Action(R.drawable.ic_brush_white_24dp, getString(R.string.draw), pendingIntent);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_videocam_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(text).setPriority(2).addAction(stop).addAction(draw);

        if (supportsPause)
            builder.addAction(playPause);

        return builder.build();
    }

    /**
     * Shown only while the session is being set up.
     */
    private Notification buildDefaultNotification() {
        return new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_videocam_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.running))
                .build();
    }

    /**
     * Posted on the default EventBus to stop a running session; it carries no data.
     */
    public static class StopRecordingEvent {}

    private static Intent createStopIntent(Context context) {
        return createActionIntent(context, "stop");
    }

    private static Intent createDrawIntent(Context context) {
        return createActionIntent(context, "draw");
    }

    private static Intent createPauseIntent(Context context) {
        return createActionIntent(context, "pause");
    }

    private static Intent createResumeIntent(Context context) {
        return createActionIntent(context, "resume");
    }

    /**
     * Explicit intents to this service whose action strings match the branches in onStartCommand.
     */
    private static Intent createActionIntent(Context context, String action) {
        final Intent intent = new Intent(context, TelecineService.class);
        intent.setAction(action);
        return intent;
    }

}
