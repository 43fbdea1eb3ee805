/*
 * Drives LaunchMainMenuActivity under Robolectric through the overlay permission flow.
 * ShadowSettings.setCanDrawOverlays fixes what the activity sees when it checks the permission.
 * Each case ends in one of two ways: the menu service starts with the show extra, or the activity
 * finishes without starting it. When the permission is missing, a dialog appears; its positive
 * button must open the overlay settings page for this package with request code 1. Both later
 * cases return RESULT_CANCELED and still reach different outcomes, so only the permission state
 * after returning decides.
 */
package ab.screenrecorder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import app.screenrecorder.mainmenu.services.MainMenuService;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchMainMenuActivityTest {

  /**
   * Shared success check: the next started service must be MainMenuService with the toggle action
   * and the visibility extra set to true (the false default makes a missing extra fail), and the
   * activity must be finishing.
   */
  private static void assertMenuServiceShown(Activity activity) {
    Intent service = shadowOf(activity).getNextStartedService();
    assertEquals(MainMenuService.class.getName(), service.getComponent().getClassName());
    assertEquals("ACTION_TOGGLE_OVERLAY_MENU_VISIBILITY", service.getAction());
    assertTrue(service.getBooleanExtra("EXTRA_OVERLAY_VISIBILITY", false));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void grantedPermissionStartsMenuService() {
    // With the permission already granted, no dialog appears and the service starts during setup.
    ShadowSettings.setCanDrawOverlays(true);
    assertMenuServiceShown(Robolectric.setupActivity(LaunchMainMenuActivity.class));
  }

  private static ShadowActivity.IntentForResult allow(LaunchMainMenuActivity activity) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idles the main looper so that work posted by the click runs before the started activities
    // are checked.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
    assertEquals("package:" + activity.getPackageName(), request.intent.getDataString());
    assertEquals(1, request.requestCode);
    return request;
  }

  @Test
  public void allowThenGrantStartsMenuService() {
    ShadowSettings.setCanDrawOverlays(false);
    LaunchMainMenuActivity activity = Robolectric.setupActivity(LaunchMainMenuActivity.class);
    ShadowActivity.IntentForResult request = allow(activity);
    // Granting the permission before the result arrives simulates the user enabling it in
    // settings.
    ShadowSettings.setCanDrawOverlays(true);
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
    assertMenuServiceShown(activity);
  }

  @Test
  public void allowThenRefuseShowsToastAndFinishes() {
    ShadowSettings.setCanDrawOverlays(false);
    LaunchMainMenuActivity activity = Robolectric.setupActivity(LaunchMainMenuActivity.class);
    ShadowActivity.IntentForResult request = allow(activity);
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
    // Refusal path: a toast shows the permission_not_granted text, and no service is started.
    assertEquals(activity.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedService());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void denyFinishes() {
    ShadowSettings.setCanDrawOverlays(false);
    LaunchMainMenuActivity activity = Robolectric.setupActivity(LaunchMainMenuActivity.class);
    // The negative button closes the flow without opening the settings page.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(activity).getNextStartedService());
    assertTrue(activity.isFinishing());
  }
}
