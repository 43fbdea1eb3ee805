/*
 * Checks the floating main menu service. Showing it adds one overlay window and a foreground
 * notification, and the menu buttons and notification actions hide, show, record, take a
 * screenshot, open the app and exit. The tests also cover showing touches while the service runs,
 * collapsing and dragging the window, and a native ad panel that depends on test mode and a
 * premium flag. Each test starts the service through its static entry point and builds it from the
 * intent Robolectric captured. Later commands go through the same controller, so they reach the
 * same instance.
 */
package app.screenrecorder.mainmenu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import app.screenrecorder.recorder.TelecineShortcutLaunchActivity;
import app.screenrecorder.ui.mainmenu.MenuActivity;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Kept so that later commands reach the same service and tearDown can destroy it.
   */
  private ServiceController<MainMenuService> controller;

  @After
  public void tearDown() {
    // The ad test mode is static, so it is reset to keep later tests at no fill.
    AdSettings.setTestMode(false);
    // The default EventBus outlives each test, so a service still registered is destroyed here and
    // stops receiving the next test's events; services that tests already destroyed fail this
    // check and are left alone.
    if (controller != null && EventBus.getDefault().isRegistered(controller.get())) {
      controller.destroy();
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private List<View> views() {
    // The window manager's shadow tracks added views; the menu overlay is expected to be the only
    // one.
    ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
    return wm.getViews();
  }

  private MainMenuService show() {
    // showOverlayMenu only asks Android to start the service, so the test builds the service from
    // the recorded intent.
    MainMenuService.showOverlayMenu(app);
    controller = Robolectric.buildService(MainMenuService.class, shadowOf(app).getNextStartedService())
        .create().startCommand(0, 1);
    idle();
    return controller.get();
  }

  private void command(Intent intent) {
    // Start id 2 marks this as a later command to the running instance.
    controller.withIntent(intent).startCommand(0, 2);
    idle();
  }

  private Intent notificationIntent(String action) {
    // FLAG_NO_CREATE returns only a PendingIntent that already exists for this action with request
    // code 0, and null otherwise, in which case the line below fails.
    PendingIntent pi = PendingIntent.getService(app, 0,
        new Intent(app, MainMenuService.class).setAction(action), PendingIntent.FLAG_NO_CREATE);
    return shadowOf(pi).getSavedIntent();
  }

  private int toggleIcon(MainMenuService service) {
    Notification n = shadowOf(service).getLastForegroundNotification();
    // The notification's RemoteViews are inflated so the toggle's drawable can be inspected.
    View root = n.contentView.apply(app, new FrameLayout(app));
    ImageView toggle = root.findViewById(R.id.overlay_visibility);
    // The shadow remembers which resource id the drawable was created from.
    return shadowOf(toggle.getDrawable()).getCreatedFromResId();
  }

  private int settingShowTouches() {
    // Returns -1 until the setting has been written.
    return Settings.System.getInt(app.getContentResolver(), "show_touches", -1);
  }

  @Test
  public void showAddsOverlayAndForegroundNotification() {
    MainMenuService service = show();
    assertEquals(1, views().size());
    View overlay = views().get(0);
    for (int id : new int[] {R.id.record, R.id.screenshot, R.id.open, R.id.exit}) {
      assertTrue(overlay.findViewById(id).hasOnClickListeners());
    }
    // The foreground notification uses id 100.
    assertEquals(100, shadowOf(service).getLastForegroundNotificationId());
    Notification n = shadowOf(service).getLastForegroundNotification();
    assertEquals(R.layout.notification_main_menu, n.contentView.getLayoutId());
    assertEquals(R.drawable.ic_hide_primary_24dp, toggleIcon(service));
    assertTrue(EventBus.getDefault().isRegistered(service));
  }

  @Test
  public void notificationToggleHidesAndShowsOverlay() {
    MainMenuService service = show();
    Intent toggle = notificationIntent("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY");
    // While the overlay is visible, the toggle asks to make it invisible; after the command it
    // asks the opposite, so the PendingIntent is fetched again each time.
    assertFalse(toggle.getBooleanExtra("EXTRA_OVERLAY_VISIBILITY", true));
    command(toggle);
    assertTrue(views().isEmpty());
    assertEquals(R.drawable.ic_show_primary_24dp, toggleIcon(service));
    toggle = notificationIntent("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY");
    assertTrue(toggle.getBooleanExtra("EXTRA_OVERLAY_VISIBILITY", false));
    command(toggle);
    assertEquals(1, views().size());
    assertEquals(R.drawable.ic_hide_primary_24dp, toggleIcon(service));
  }

  @Test
  public void visibilityEventsHideAndShowOverlay() {
    show();
    EventBus.getDefault().post(new MainMenuService.OverlayVisibilityEvent(false));
    idle();
    assertTrue(views().isEmpty());
    EventBus.getDefault().post(new MainMenuService.OverlayVisibilityEvent(true));
    idle();
    assertEquals(1, views().size());
  }

  @Test
  public void recordHidesOverlayAndStartsCaptureAsNewTask() {
    show();
    views().get(0).findViewById(R.id.record).performClick();
    assertTrue(views().isEmpty());
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(TelecineShortcutLaunchActivity.class.getName(), started.getComponent().getClassName());
    // The activity is started from a service, which Android allows only with
    // FLAG_ACTIVITY_NEW_TASK.
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    // The notification's record action starts the same activity.
    command(notificationIntent("ACTION_RECORD"));
    assertEquals(TelecineShortcutLaunchActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void screenshotOpensStorePageOrInstalledApp() {
    show();
    views().get(0).findViewById(R.id.screenshot).performClick();
    Intent store = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // Without the other app installed, the button opens its store page.
    assertEquals("https://play.google.com/store/apps/details?id=com.tools.screenshot", store.getDataString());

    PackageInfo info = new PackageInfo();
    info.packageName = "com.tools.screenshot";
    shadowOf(app.getPackageManager()).installPackage(info);
    ComponentName main = new ComponentName("com.tools.screenshot", "com.tools.screenshot.Main");
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
    // The app needs a launcher filter, so the package manager can build a launch intent for it.
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    command(notificationIntent("ACTION_SCREENSHOT"));
    assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
  }

  @Test
  public void openStartsMainScreen() {
    show();
    views().get(0).findViewById(R.id.open).performClick();
    assertTrue(views().isEmpty());
    assertEquals(MenuActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void showTouchesPreferenceEnablesTouches() {
    // commit writes synchronously, so the service sees the value when it starts.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_touches", true).commit();
    show();
    assertEquals(1, settingShowTouches());
  }

  @Test
  public void notificationExitHidesTouchesAndStops() {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_touches", true).commit();
    MainMenuService service = show();
    command(notificationIntent("ACTION_EXIT"));
    // Exit turns touches off again and stops the service; destroying it then removes the overlay
    // and unregisters it from EventBus.
    assertEquals(0, settingShowTouches());
    assertTrue(shadowOf(service).isStoppedBySelf());
    controller.destroy();
    assertTrue(views().isEmpty());
    assertFalse(EventBus.getDefault().isRegistered(service));
  }

  @Test
  public void recordingStartExitKeepsTouches() {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_touches", true).commit();
    MainMenuService service = show();
    // A second start through startMenuService arrives as a command; the service stops itself yet
    // leaves the touches setting at 1.
    MainMenuService.startMenuService(app);
    command(shadowOf(app).getNextStartedService());
    assertEquals(1, settingShowTouches());
    assertTrue(shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void handleTapCollapsesMenuAndDragMovesWindow() {
    show();
    View root = views().get(0);
    View menu = root.findViewById(R.id.menu);
    // A down and an up at the same point count as a tap on the handle, which toggles the menu
    // between GONE and VISIBLE.
    touch(root, MotionEvent.ACTION_DOWN, 0, 0);
    touch(root, MotionEvent.ACTION_UP, 0, 0);
    assertEquals(View.GONE, menu.getVisibility());
    touch(root, MotionEvent.ACTION_DOWN, 0, 0);
    touch(root, MotionEvent.ACTION_UP, 0, 0);
    assertEquals(View.VISIBLE, menu.getVisibility());
    // Moving from 100,100 to 130,150 is a move of 30 and 50 pixels, which the test reads back as x
    // 30 and y 50 in the layout params.
    touch(root, MotionEvent.ACTION_DOWN, 100, 100);
    touch(root, MotionEvent.ACTION_MOVE, 130, 150);
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
    assertEquals(30, params.x);
    assertEquals(50, params.y);
  }

  private static void touch(View view, int action, float x, float y) {
    // Down time 0, event time 10 and meta state 0; the event is recycled after dispatch because
    // obtain takes it from a shared pool.
    MotionEvent event = MotionEvent.obtain(0, 10, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  @Test
  public void nativeAdGivesNoFillByDefault() {
    show();
    // Outside test mode, the ad request gets no fill and the icon stays hidden.
    assertEquals(View.GONE, views().get(0).findViewById(R.id.native_ad_icon).getVisibility());
  }

  @Test
  public void loadedNativeAdShowsIconAndPanel() {
    // With test mode on, an ad is expected to load, so the icon shows and its panel can open.
    AdSettings.setTestMode(true);
    show();
    View root = views().get(0);
    View icon = root.findViewById(R.id.native_ad_icon);
    assertEquals(View.VISIBLE, icon.getVisibility());
    icon.performClick();
    assertEquals(View.VISIBLE, root.findViewById(R.id.native_ad).getVisibility());
    TextView title = root.findViewById(R.id.native_ad_title);
    assertTrue(title.getText().length() > 0);
    // Clicking the ad container hides both the icon and the panel.
    root.findViewById(R.id.native_ad_container).performClick();
    assertEquals(View.GONE, icon.getVisibility());
    assertEquals(View.GONE, root.findViewById(R.id.native_ad).getVisibility());
  }

  @Test
  public void premiumUserGetsNoAd() {
    // The premium flag is kept in the billing_purchases preferences file; with it set, no ad shows
    // even in test mode.
    app.getSharedPreferences("billing_purchases", Context.MODE_PRIVATE).edit()
        .putBoolean("ab.screenrecorder.go.premium", true).commit();
    AdSettings.setTestMode(true);
    show();
    assertEquals(View.GONE, views().get(0).findViewById(R.id.native_ad_icon).getVisibility());
  }

  public static final class StopListener {
    /**
     * The last event received, or null until one arrives.
     */
    Object event;

    /**
     * Subscribing to Object receives every event posted on the default bus.
     */
    @Subscribe
    public void onEvent(Object event) {
      this.event = event;
    }
  }

  @Test
  public void nullActionPostsStopEventWithoutOverlay() {
    StopListener listener = new StopListener();
    EventBus.getDefault().register(listener);
    controller = Robolectric.buildService(MainMenuService.class).create();
    // Called directly because the controller's startCommand supplies an intent; with a null
    // intent, the service must post the stop event without showing an overlay or notification.
    controller.get().onStartCommand(null, 0, 1);
    EventBus.getDefault().unregister(listener);
    assertTrue(views().isEmpty());
    assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    assertEquals("StopRecordingEvent", listener.event.getClass().getSimpleName());
  }
}
