/*
 * Runs the recorder's floating menu as a foreground service. Each start intent either exits, or
 * shows or hides the overlay and refreshes the notification. The overlay's menu callbacks launch
 * activities or stop the service. Start intents come from start, startWithTouches and the
 * notification's own pending intents, and all are read in onStartCommand. The overlay object is
 * the shared state: updateNotification changes its visibility first, and buildNotification then
 * reads it to pick the label and the opposite visibility for the tap intent. Show-touches is
 * turned on in onCreate when the overlay setting is enabled, and turned off on exit unless the
 * intent asks otherwise.
 */
package ab.screenrecorder.services;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.FaqActivity;
import ab.screenrecorder.activities.SettingsActivity;
import ab.screenrecorder.activities.VideosActivity;
import ab.screenrecorder.g.AppSettings;
import ab.screenrecorder.util.PendingIntentUtils;
import ab.screenrecorder.util.RecorderSettings;
import ab.screenrecorder.overlay.Overlay;
import app.screenrecorder.recorder.TelecineService;
import ab.screenrecorder.telecine.TelecineShortcutLaunchActivity;

import ab.screenrecorder.util.AppLauncher;
import ab.screenrecorder.util.PackageInfos;
import common.log.Logger;
import com.tracking.android.analytics.Analytics;
import com.tracking.android.analytics.AnalyticsEvent;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMenuService extends IntentService implements OverlayController.MenuListener {
  /**
   * Boolean extras read in onStartCommand; each one defaults to the value used when the extra is
   * absent.
   */
  private static final String EXTRA_EXIT = "EXTRA_EXIT";
  private static final String EXTRA_HIDE_TOUCHES = "EXTRA_HIDE_TOUCHES";
  private static final String EXTRA_OVERLAY_VISIBILITY = "EXTRA_OVERLAY_VISIBILITY";
  /**
   * Overlay whose visibility drives the notification label and toggle intent; it is built with
   * this service, which implements its MenuListener.
   */
  private final Overlay overlayState = new OverlayController(this);
  private Analytics analytics;

  /**
   * Sends an exit intent with EXTRA_HIDE_TOUCHES false, so the service stops without calling
   * RecorderSettings.disableShowTouches.
   */
  public static void startWithTouches(Context context) {
    final Intent intent = createExitIntent(context);
    intent.putExtra(EXTRA_HIDE_TOUCHES, false);
    context.startService(intent);
  }

  /**
   * Plain start with no extras, so onStartCommand takes its defaults: no exit and overlay shown.
   */
  public static void start(Context context) {
    context.startService(new Intent(context, MainMenuService.class));
  }

  /**
   * Shared by startWithTouches and the notification's remove icon; without EXTRA_HIDE_TOUCHES the
   * exit also disables show-touches.
   */
  private static Intent createExitIntent(Context context) {
    final Intent intent = new Intent(context, MainMenuService.class);
    intent.putExtra(EXTRA_EXIT, true);
    return intent;
  }

  /**
   * Posted on the default EventBus and handled by onOverlayVisibilityEvent on the main thread.
   */
  public static class OverlayVisibilityEvent {
    boolean visible;

    public OverlayVisibilityEvent(boolean visible) {
      this.visible = visible;
    }
  }

  public MainMenuService() {
    super("Screen_Recorder_Service");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    analytics = Analytics.getInstance();
    final AppSettings appSettings = AppSettings.getInstance(this);
    // Pairs with stopAndCleanup, which turns show-touches off again on exit.
    if (appSettings.isOverlayEnabled()) {
      RecorderSettings.enableShowTouches(this);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // With START_STICKY the system may restart the service with a null intent; that case keeps the
    // defaults below: no exit, touches hidden on exit, overlay shown.
    int resultCode = START_STICKY;

    boolean exit = false;
    boolean hideTouches = true;
    boolean overlayVisibility = true;

    // onStartCommand runs on every start, and EventBus throws if the same subscriber registers
    // twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    if (intent != null) {
      exit = intent.getBooleanExtra(EXTRA_EXIT, false);
      hideTouches = intent.getBooleanExtra(EXTRA_HIDE_TOUCHES, true);
      overlayVisibility = intent.getBooleanExtra(EXTRA_OVERLAY_VISIBILITY, true);
    }

    if (exit) {
      stopAndCleanup(hideTouches);
      // Returns the IntentService result instead of START_STICKY, so a stopping service is not
      // restarted.
      resultCode = super.onStartCommand(intent, flags, startId);
      analytics.track(new AnalyticsEvent("exit_app"));
    } else {
      // Any non-exit start, including a notification tap, applies the requested visibility and
      // re-posts the foreground notification.
      updateNotification(overlayVisibility);
      TelecineService.postStopEvent();
    }

    return resultCode;
  }

  @Override
  public void onDestroy() {
    // Undoes onStartCommand's registration, hides the overlay and removes the notification.
    EventBus.getDefault().unregister(this);
    overlayState.hide();
    stopForeground(true);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOverlayVisibilityEvent(OverlayVisibilityEvent event) {
    updateNotification(event.visible);
  }

  @Override
  public void onRecordClicked() {
    launchActivity(TelecineShortcutLaunchActivity.class);
  }

  @Override
  public void onScreenshotClicked() {
    // Hides the overlay before leaving the menu, as launchActivity does.
    updateNotification(false);
    final String packageName = "com.tools.screenshot";
    if (PackageInfos.isPackageInstalled(this, packageName)) {
      // Null when the package has no launcher entry; the warning is then the only effect.
      final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
      if (launchIntent != null) {
        // A Service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchIntent);
      } else {
        Logger.warn("package=%s launch intent not found", packageName);
      }
    } else {
      AppLauncher.openStorePage(this, packageName);
    }
  }

  @Override
  public void onVideosClicked() {
    launchActivity(VideosActivity.class);
  }

  @Override
  public void onSettingsClicked() {
    launchActivity(SettingsActivity.class);

  }

  @Override
  public void onExitClicked() {
    // Unlike the exit intent path, no analytics event is tracked here.
    stopAndCleanup(true);
  }

  @Override
  public void onFaqClicked() {
    launchActivity(FaqActivity.class);
  }

  @Override
  protected void onHandleIntent(Intent i) {
    // Intents are handled in onStartCommand.
  }

  private void stopAndCleanup(boolean hideTouches) {
    if (hideTouches) {
      RecorderSettings.disableShowTouches(this);
    }
    // Stopping leads to onDestroy, which does the rest of the cleanup.
    stopSelf();
  }

  private void launchActivity(Class<? extends Activity> activityClass) {
    updateNotification(false);
    final Intent launchIntent = new Intent(this, activityClass);
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(launchIntent);
  }

  /**
   * The overlay must change before buildNotification reads isVisible. The fixed id 1 makes every
   * call replace the same foreground notification.
   */
  private void updateNotification(boolean overlayVisibility) {
    if (overlayVisibility) {
      overlayState.show(this);
    } else {
      overlayState.hide();
    }
    startForeground(1, buildNotification());
  }

  private Notification buildNotification() {
    RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_menu_service);
    views.setTextViewText(R.id.label_description, getToggleLabel());
    // The remove icon sends the exit intent, which also disables show-touches.
    views.setOnClickPendingIntent(R.id.icon_remove, PendingIntentUtils.createServicePendingIntent(this, createExitIntent(this)));
    return new NotificationCompat.Builder(this)
        .setContentTitle(getString(R.string.app_name))
        .setSmallIcon(R.drawable.ic_video_cam_white_24dp)
        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
        .setContentText(getToggleLabel())
        .setContentIntent(buildOverlayToggleIntent())
        .setContent(views)
        .build();
  }

  /**
   * Example: with the overlay visible the extra is false, so a tap hides it, and the rebuilt
   * notification then carries true.
   */
  private PendingIntent buildOverlayToggleIntent() {
    final Intent intent = new Intent(this, getClass());
    intent.putExtra(EXTRA_OVERLAY_VISIBILITY, !overlayState.isVisible());
    return PendingIntentUtils.createServicePendingIntent(this, intent);
  }

  private String getToggleLabel() {
    return overlayState.isVisible() ? getString(R.string.tap_to_hide) : getString(R.string.tap_to_show);
  }
}
