/*
 * Checks the floating main menu service and the two shortcut activities by following each click to
 * the intent it starts. The menu test starts the service through its own start helper, replays
 * that queued intent into a service controller, and finds the overlay's buttons through the window
 * manager's shadow. The shortcut tests read each activity's result or next started intent. Each
 * helper call pops one intent from the application's shadow queue, so calls must follow the order
 * in which intents were started.
 */
package ab.screenrecorder.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.FaqActivity;
import ab.screenrecorder.activities.SettingsActivity;
import ab.screenrecorder.activities.VideosActivity;
import ab.screenrecorder.services.MainMenuService;
import ab.screenrecorder.telecine.TelecineShortcutConfigureActivity;
import ab.screenrecorder.telecine.TelecineShortcutLaunchActivity;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class OldMenuServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next started service or activity and names its target: the component's class name
     * when the intent has one, otherwise its data URI as a string.
     */
    private String next(boolean service) {
        Intent i = service ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getData().toString();
    }

    /**
     * Views attached through the window manager, read from its shadow; here an empty list means
     * the menu overlay is hidden.
     */
    private List<View> views() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void menuShowsOverlayAndNotificationAndEachButtonStartsItsScreen() {
        MainMenuService.start(app);
        // Building the service from the intent the start helper queued replays the extras the app
        // really sends; start id 1 shows the menu the first time.
        ServiceController<MainMenuService> controller = Robolectric.buildService(MainMenuService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        MainMenuService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.tap_to_hide), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.layout.notification_menu_service, notification.contentView.getLayoutId());
        assertEquals(1, views().size());

        // There are five buttons but four screens: indices 0 to 3 pair with the activity classes
        // in order, and index 4, the screenshot button, is checked by its data string instead.
        int[] buttons = {R.id.record, R.id.videos, R.id.settings, R.id.faq, R.id.screenshot};
        Class<?>[] screens = {TelecineShortcutLaunchActivity.class, VideosActivity.class, SettingsActivity.class, FaqActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click is expected to hide the overlay, so a new start command shows it again
            // before the next button is looked up.
            controller.startCommand(0, 2);
            views().get(0).findViewById(buttons[i]).performClick();
            String started = next(false);
            if (i < screens.length)
                assertEquals(screens[i].getName(), started);
            else
                assertTrue(started, started.contains("com.tools.screenshot"));
            assertTrue(views().isEmpty());
        }

        // The menu is shown once more so the exit button can be found and clicked.
        controller.startCommand(0, 3);
        views().get(0).findViewById(R.id.exit).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }

    @Test
    public void configureReturnsShortcutToLaunchActivity() {
        Activity activity = Robolectric.setupActivity(TelecineShortcutConfigureActivity.class);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(app.getString(R.string.shortcut_name), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent launch = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(TelecineShortcutLaunchActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void launchAsksConsentThenStartsRecordingService() {
        Activity activity = Robolectric.setupActivity(TelecineShortcutLaunchActivity.class);
        // The consent screen is the first activity started for result; an OK reply with an empty
        // intent is expected to start the recording service.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
        assertEquals(app.screenrecorder.recorder.TelecineService.class.getName(), next(true));
        assertTrue(activity.isFinishing());

        Activity declined = Robolectric.setupActivity(TelecineShortcutLaunchActivity.class);
        // A cancelled reply with null data is expected to start the menu service instead, and the
        // screen still finishes.
        shadowOf(declined).receiveResult(shadowOf(declined).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(MainMenuService.class.getName(), next(true));
        assertTrue(declined.isFinishing());
    }
}
