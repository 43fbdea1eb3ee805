/*
 * A long-running service that keeps a foreground notification and a floating overlay menu offering
 * record, screenshot, open and exit. Each onStartCommand builds a new component, injects the
 * service, turns on show-touches when the setting asks for it, creates the overlay once, registers
 * with EventBus, then acts on the intent action. Notification buttons send actions back here
 * through PendingIntents, and overlay taps arrive through the OverlayMenuListener callbacks; both
 * paths lead to launchActivity, onScreenshot or onExit. showForegroundNotification is the only
 * method here that attaches or detaches the overlay, and it rebuilds the notification to match.
 */
package app.screenrecorder.mainmenu.services;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.notification.PendingIntents;
import app.screenrecorder.notification.ThumbnailNotifier;
import app.screenrecorder.recorder.TelecineService;
import app.screenrecorder.recorder.TelecineShortcutLaunchActivity;
import app.screenrecorder.ads.AdsProvider;
import app.screenrecorder.mainmenu.DaggerMainMenuComponent;
import app.screenrecorder.mainmenu.MainMenuComponent;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.ui.mainmenu.MenuActivity;
import ab.screenrecorder.util.AppLauncher;
import ab.screenrecorder.util.PackageInfos;
import ab.screenrecorder.util.RecorderSettings;
import ab.screenrecorder.util.Strings;
import app.screenrecorder.widgets.OverlayController;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.flurry.android.FlurryAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class MainMenuService extends IntentService implements OverlayMenuView.OverlayMenuListener {
  /**
   * The injected fields are null until the first onStartCommand calls injectService.
   */
  AdsProvider adProvider;
  AnalyticsTracker analytics;
  ThumbnailNotifier thumbnailNotifier;
  private OverlayController overlayMenu;

  public MainMenuService() {
    // Names the IntentService worker thread.
    super("Screen_Recorder_Service");
  }

  public static void startMenuService(Context context) {
    // Starting with ACTION_EXIT and hide-touches false makes a plain start stop the service at
    // once, leaving show-touches on.
    context.startService(MainMenuService.exitIntent(context, false));
  }

  /**
   * hideTouches true, as sent by the notification's exit button, leads to onExit; false only stops
   * the service.
   */
  private static Intent exitIntent(Context context, boolean hideTouches) {
    Intent intent = new Intent(context, MainMenuService.class);
    intent.setAction("ACTION_EXIT");
    intent.putExtra("EXTRA_HIDE_TOUCHES", hideTouches);
    return intent;
  }

  public static void showOverlayMenu(Context context) {
    Intent intent = new Intent(context, MainMenuService.class);
    intent.setAction("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY");
    intent.putExtra("EXTRA_OVERLAY_VISIBILITY", true);
    context.startService(intent);
  }

  /**
   * Stores the negation of visible, so passing the overlay's current state asks for the opposite
   * state when the intent is handled.
   */
  public static Intent overlayVisibilityIntent(Context context, boolean visible) {
    Intent intent = new Intent(context, MainMenuService.class);
    intent.setAction("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY");
    intent.putExtra("EXTRA_OVERLAY_VISIBILITY", !visible);
    return intent;
  }

  /**
   * Detaches the overlay and switches the notification to its show icon before starting the
   * activity; FLAG_ACTIVITY_NEW_TASK is required when a Service starts an activity.
   */
  private void launchActivity(Class<? extends Activity> activity) {
    showForegroundNotification(false);
    Intent intent = new Intent(this, activity);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * With visible true it attaches the overlay, which starts an ad load, and shows the hide icon;
   * with false it detaches the overlay, which releases the ad, and shows the show icon. The whole
   * notification is rebuilt each time.
   */
  private void showForegroundNotification(boolean visible) {
    if (visible) {
      overlayMenu.attach(this);
    } else {
      overlayMenu.detach();
    }
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_video_cam_white_24dp);
    Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    builder.mLargeIcon = largeBitmap;
    RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_main_menu);
    int overlayImageRes = (visible) ? R.drawable.ic_hide_primary_24dp : R.drawable.ic_show_primary_24dp;
    contentView.setImageViewResource(R.id.overlay_visibility, overlayImageRes);
    Intent record = new Intent(this, MainMenuService.class);
    record.setAction("ACTION_RECORD");
    // All request codes are 0, but the actions differ, so the record, screenshot and exit
    // PendingIntents stay distinct; FLAG_UPDATE_CURRENT refreshes the extras of an existing match,
    // such as EXTRA_HIDE_TOUCHES on exit.
    PendingIntent recordIntent = PendingIntent.getService(this, 0, record, PendingIntent.FLAG_UPDATE_CURRENT);
    contentView.setOnClickPendingIntent(R.id.record, recordIntent);

    Intent screenshot = new Intent(this, MainMenuService.class);
    screenshot.setAction("ACTION_SCREENSHOT");
    PendingIntent screenshotIntent = PendingIntent.getService(this, 0, screenshot, PendingIntent.FLAG_UPDATE_CURRENT);
    contentView.setOnClickPendingIntent(R.id.screenshot, screenshotIntent);

    Intent open = MenuActivity.getStartIntent(this);
    PendingIntent openIntent = PendingIntents.activityIntent(this, open);
    contentView.setOnClickPendingIntent(R.id.open, openIntent);

    Intent exit = MainMenuService.exitIntent(this, true);
    PendingIntent exitIntent = PendingIntent.getService(this, 0, exit, PendingIntent.FLAG_UPDATE_CURRENT);
    contentView.setOnClickPendingIntent(R.id.exit, exitIntent);

    PendingIntent intent = PendingIntents.serviceIntent(this, visible);
    contentView.setOnClickPendingIntent(R.id.overlay_visibility, intent);

    // Uses the custom layout as the notification body in place of standard title and text.
    builder.mNotification.contentView = contentView;
    Notification notification = builder.build();
    // Reusing id 100 on every call replaces the previous notification instead of adding another.
    startForeground(100, notification);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
  }

  @Override
  public void onCreate() {
    super.onCreate();
    FlurryAgent.onStartSession(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The default return for one-shot actions; the toggle and the fallback path return
    // START_STICKY instead.
    int result = Service.START_NOT_STICKY;
    // Because a new component is built per call, scoped objects such as analytics and adProvider
    // are replaced in the injected fields each time. overlayMenu keeps the adProvider from the
    // first call, since it is created only once.
    MainMenuComponent mainMenuComponent = DaggerMainMenuComponent.builder()
        .applicationModule(new AppModule(this))
        .build();
    mainMenuComponent.injectService(this);

    // This only enables show-touches; onExit is where it is turned off.
    if (mainMenuComponent.isShowTouchesEnabled()) {
      RecorderSettings.enableShowTouches(this);
    }
    if (overlayMenu == null) {
      overlayMenu = new OverlayMenuView(this, adProvider);
    }
    // onStartCommand runs for every start request, and EventBus throws if a subscriber registers
    // twice, hence the check.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    if (intent != null) {
      String action = intent.getAction();
      if (!Strings.isNullOrEmpty(action)) {
        switch (action) {
          case "ACTION_RECORD":
            launchActivity(TelecineShortcutLaunchActivity.class);
            analytics.logRecordScreen("notification");
            return result;
          case "ACTION_SCREENSHOT":
            onScreenshot();
            analytics.logContent("app", "screenshot_capture", "notification");
            return result;
          case "ACTION_OPEN":
            launchActivity(MenuActivity.class);
            analytics.logContent("screen", "menu", "notification");
            return result;
          case "ACTION_EXIT":
            // A missing extra counts as true, so only an explicit false, as from startMenuService,
            // skips onExit and its analytics event and leaves show-touches as it is.
            if (!intent.getBooleanExtra("EXTRA_HIDE_TOUCHES", true)) {
              stopSelf();
              return result;
            }
            onExit();
            analytics.logExitApp("notification");
            return result;
          case "ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY":
            // Defaults to showing the overlay when the extra is absent.
            boolean overlayVisible = intent.getBooleanExtra("EXTRA_OVERLAY_VISIBILITY", true);
            showForegroundNotification(overlayVisible);
            analytics.logMainMenuVisibility(overlayVisible);
            return Service.START_STICKY;
        }
      }
    }
    // Reached for a null intent, as when the system restarts a sticky service, and for an empty or
    // unrecognised action.
    TelecineService.postStopEvent();
    return Service.START_STICKY;
  }

  @Override
  public void onRecord() {
    launchActivity(TelecineShortcutLaunchActivity.class);
  }

  /**
   * Detaches the overlay, then opens the screenshot app if it is installed or its store page
   * otherwise; an installed package with no launch intent is only logged.
   */
  @Override
  public void onScreenshot() {
    showForegroundNotification(false);
    if (PackageInfos.isPackageInstalled(this, "com.tools.screenshot")) {
      Intent shot = getPackageManager().getLaunchIntentForPackage("com.tools.screenshot");
      if (shot != null) {
        shot.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(shot);
      } else {
        Timber.e("package=%s launch intent not found", "com.tools.screenshot");
      }
    } else {
      Intent market = AppLauncher.urlIntent(this, "https://play.google.com/store/apps/details?id=com.tools.screenshot");
      market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(market);
    }
  }

  @Override
  public void onOpen() {
    launchActivity(MenuActivity.class);
  }

  @Override
  public void onExit() {
    // Turns show-touches off before stopping; onDestroy then does the teardown.
    RecorderSettings.disableShowTouches(this);
    stopSelf();
  }

  @Override
  public void onDestroy() {
    // Assumes an earlier onStartCommand has injected thumbnailNotifier. stopForeground(true) also
    // removes the notification.
    EventBus.getDefault().unregister(this);
    stopForeground(true);
    if (overlayMenu != null) {
      overlayMenu.destroy();
      overlayMenu = null;
    }
    thumbnailNotifier.retriever.release();
    FlurryAgent.onEndSession(this);
    super.onDestroy();
  }

  /**
   * MAIN thread mode keeps attaching the overlay and posting the notification on the UI thread,
   * even when the event is posted from another thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOverlayVisibilityEvent(OverlayVisibilityEvent event) {
      showForegroundNotification(event.visible);
  }

  public static final class OverlayVisibilityEvent {
    /**
     * Package-private, and read directly by onOverlayVisibilityEvent.
     */
    boolean visible;

    public OverlayVisibilityEvent(boolean visible) {
      this.visible = visible;
    }
  }
}
