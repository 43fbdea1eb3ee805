/*
 * Opens the app's activities under Robolectric, one per test, and checks what each one shows or
 * does. The start helper runs the full lifecycle and then drains the main looper, so any fragment
 * commits, dialogs or posted results are in place before assertions run. Dialogs are reached
 * through ShadowDialog's latest-dialog lookup, and started activities through each activity's
 * shadow queue. Background work is made to run inline by replacing the AsyncTask executor wherever
 * a screen checks something off the main thread.
 */
package ab.screenrecorder.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.BillingActivity;
import ab.screenrecorder.activities.CameraSettingsActivity;
import ab.screenrecorder.activities.CheckDeviceActivity;
import ab.screenrecorder.activities.FaqActivity;
import ab.screenrecorder.activities.LaunchMainMenuActivity;
import ab.screenrecorder.activities.PauseAbleRecoderErrorHandlerActivity;
import ab.screenrecorder.activities.PromotionalActivity;
import ab.screenrecorder.activities.SettingsActivity;
import ab.screenrecorder.activities.ShareActivity;
import ab.screenrecorder.activities.VideoSettingsActivity;
import ab.screenrecorder.activities.VideosActivity;
import ab.screenrecorder.b.ShareFragment;
import ab.screenrecorder.fragments.FaqFragment;
import ab.screenrecorder.settings.ui.preferences.camera.settings.CameraSettingsFragment;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;
import ab.screenrecorder.settings.ui.preferences.video.fragment.VideoSettingsFragment;
import app.screenrecorder.mainmenu.ui.fragments.CollectionsFragment;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * Creates, starts and resumes the activity, then idles the paused main looper so work it
     * posted during setup has run before the caller inspects it.
     */
    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Class of the fragment held in the R.id.fragment container; a screen with nothing there makes
     * this throw rather than return null.
     */
    private static Class<?> shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment).getClass();
    }

    @Test
    public void screensShowTheCurrentFragments() {
        assertEquals(FaqFragment.class, shown(start(FaqActivity.class)));
        assertEquals(MainSettingsFragment.class, shown(start(SettingsActivity.class)));
        // The promotional screen is expected to host the same main settings fragment as the
        // settings screen.
        assertEquals(MainSettingsFragment.class, shown(start(PromotionalActivity.class)));
        assertEquals(VideoSettingsFragment.class, shown(start(VideoSettingsActivity.class)));
    }

    @Test
    public void cameraSettingChangesReachThePreview() {
        // Registers camera ids 0 and 1 with facing 0 and 1, the platform's back and front values,
        // so the preview has both cameras to open.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        ActivityController<CameraSettingsActivity> screen = Robolectric.buildActivity(CameraSettingsActivity.class).setup();
        PreferenceFragment f = (PreferenceFragment) screen.get().getFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(CameraSettingsFragment.class, f.getClass());

        // Clicking the opacity row opens its edit dialog, which ShadowDialog then returns as the
        // latest dialog.
        f.findPreference("pref_camera_opacity").performClick(f.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("40");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed 40 is expected to reach the preview as an alpha of 0.4, meaning 40 divided by
        // 100.
        assertEquals(0.4f, screen.get().findViewById(R.id.camera).getAlpha(), 0.001f);

        // Reads the preview's private camera field by reflection, so a rename of that field breaks
        // this line; pausing the screen must release that camera.
        Camera camera = ReflectionHelpers.getField(screen.get().findViewById(R.id.camera), "camera");
        screen.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void videosCancelsItsNotificationAndShowsCollections() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Posts a notification under id 7 and opens the videos screen with the same id, expecting
        // the screen to cancel it and leave the manager empty.
        manager.notify(7, new Notification());
        Activity activity = Robolectric.buildActivity(VideosActivity.class,
                VideosActivity.createIntent(RuntimeEnvironment.getApplication(), 7)).setup().get();
        assertEquals(CollectionsFragment.class, shown(activity));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void shareShowsVersionAndSharesLink() {
        ShareActivity activity = start(ShareActivity.class);
        assertEquals(ShareFragment.class, shown(activity));
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());

        // Sharing is expected to start a chooser that wraps an ACTION_SEND intent.
        activity.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void pauseErrorDisablesPauseAndCloses() {
        Activity activity = start(PauseAbleRecoderErrorHandlerActivity.class);
        // The error dialog is expected to appear on its own at start; its positive button stores
        // the choice.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The getter's default is true, so reading false proves that false was written, not just
        // that the key is missing.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pause_recording", true));
        assertEquals(activity.getString(R.string.disabled_pause_rec), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkDeviceOpensMenuOrOffersUninstall() {
        // AsyncTask background work now runs inline on the calling thread, while its result is
        // still posted to the main looper and delivered on idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // No activity can handle the screen-capture consent intent yet, and this first run is
        // expected to offer uninstall through its dialog.
        Activity unsupported = start(CheckDeviceActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, shadowOf(unsupported).getNextStartedActivity().getAction());

        Intent consent = RuntimeEnvironment.getApplication().getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
        // Registering the consent intent's component lets that intent resolve, which the later
        // runs rely on to take the supported path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(consent.getComponent());
        // closed while the check runs, the screen takes its progress dialog with it
        ActivityController<CheckDeviceActivity> closed = Robolectric.buildActivity(CheckDeviceActivity.class).create();
        // Only create has run, so the progress dialog is up and the check's result is still queued
        // on the main looper.
        Dialog progress = ShadowDialog.getLatestDialog();
        closed.destroy();
        assertFalse(progress.isShowing());
        // Delivers the queued result to the destroyed screen before the next run starts, so its
        // intent does not mix with the supported run's.
        shadowOf(Looper.getMainLooper()).idle();
        Activity supported = start(CheckDeviceActivity.class);
        assertEquals(LaunchMainMenuActivity.class.getName(), shadowOf(supported).getNextStartedActivity().getComponent().getClassName());
        assertTrue(supported.isFinishing());
    }

    @Test
    public void billingEndsUnpaid() {
        Activity activity = start(BillingActivity.class);
        assertTrue(activity.isFinishing());
        // The first log line under the Timber tag must name the premium sku and the code that the
        // billing flow reported.
        assertEquals("Billing error sku=ab.screenrecorder.go.premium code=3", ShadowLog.getLogsForTag("Timber").get(0).msg);
    }
}
