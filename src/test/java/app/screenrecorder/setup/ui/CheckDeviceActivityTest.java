/*
 * Runs CheckDeviceActivity on a supported and an unsupported device, and checks what it stores and
 * where it goes next. Support follows from whether the screen-capture consent intent resolves:
 * consentResolves registers its component with the package manager, and without that call the
 * activity stores projection as unavailable and shows a dialog. AsyncTasks run inline and the main
 * looper is idled after launch, so results are in place before the asserts.
 */
package app.screenrecorder.setup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.activities.LaunchMainMenuActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CheckDeviceActivityTest {

  private SharedPreferences preferences;

  @Before
  public void setUp() {
    // Runs any AsyncTask the activity starts on the calling thread, so its work finishes inside
    // the launch.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  private static void consentResolves() {
    // Asks MediaProjectionManager for its own consent intent, so the registered component matches
    // the one the activity resolves.
    Intent consent = RuntimeEnvironment.getApplication().getSystemService(MediaProjectionManager.class)
        .createScreenCaptureIntent();
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addActivityIfNotPresent(consent.getComponent());
  }

  private CheckDeviceActivity launch() {
    CheckDeviceActivity activity = Robolectric.setupActivity(CheckDeviceActivity.class);
    // Idling runs callbacks that the launch posted, such as starting the next activity.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void supportedDeviceStoresConfigAndOpensMainMenu() {
    consentResolves();
    CheckDeviceActivity activity = launch();

    assertTrue(preferences.getBoolean("is_media_projection_available_pref", false));
    for (String key : new String[] {"audio_encoder", "output_format", "video_encoder", "audio_source"}) {
      assertTrue(key, preferences.contains(key));
    }
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(LaunchMainMenuActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());

    // stored values are kept: a second launch does not probe again
    preferences.edit().putInt("audio_encoder", 99).commit();
    CheckDeviceActivity again = launch();
    assertEquals(99, preferences.getInt("audio_encoder", 0));
    // The activity still finishes on relaunch, so stored values are enough for it to move on.
    assertTrue(again.isFinishing());
  }

  @Test
  public void unsupportedDeviceOffersUninstallAndIgnoresBack() {
    // consentResolves is not called, so the consent intent has no component to resolve to.
    CheckDeviceActivity activity = launch();

    assertFalse(preferences.getBoolean("is_media_projection_available_pref", true));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    // A dialog that can't be cancelled, plus back being ignored, keeps the user on this screen
    // until the button is pressed.
    assertFalse(shadowOf(dialog).isCancelable());
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    assertNull(shadowOf(activity).getNextStartedActivity());

    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent uninstall = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
    // The uninstall request targets this app through a package: data uri.
    assertEquals("package:" + activity.getPackageName(), uninstall.getDataString());
  }
}
