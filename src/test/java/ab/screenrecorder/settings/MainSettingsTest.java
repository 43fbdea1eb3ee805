/*
 * Hosts the main settings fragment in a bare activity and checks that each preference row changes
 * what the recorder component reads, or opens its own screen. Rows performs the clicks and dialog
 * input; a recorder component built from an AppModule around the same activity reads the default
 * shared preferences the fragment writes. The second test sets up the device state before the
 * fragment opens and expects rows that cannot work to be removed.
 */
package ab.screenrecorder.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.activities.ImageOverlaySettingsActivity;
import ab.screenrecorder.activities.StopSettingsActivity;
import ab.screenrecorder.activities.TextOverlaySettingsActivity;
import ab.screenrecorder.settings.ui.preferences.camera.activities.CameraSettingsActivity;
import ab.screenrecorder.settings.ui.preferences.image.ImageSettingsActivity;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;
import ab.screenrecorder.settings.ui.preferences.video.activities.VideoSettingsActivity;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.widget.EditText;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.recorder.RecorderComponent;
import app.screenrecorder.recorder.RecorderComponentImpl;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.settings.ShowTouchesFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {
    private static final String APPLOCK = "com.appstorm.android.tools.applock";
    private Activity activity;

    /**
     * The camera feature flag must be set before the fragment is added, because the row removal
     * test expects it to be read when the fragment opens.
     */
    private MainSettingsFragment open(boolean camera) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", camera);
        activity = Robolectric.setupActivity(Activity.class);
        MainSettingsFragment f = new MainSettingsFragment();
        // commitNow attaches the fragment synchronously, so its preferences can be found as soon
        // as this returns.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void mainRowsReachTheRecorderAndOpenTheirScreens() throws Exception {
        MainSettingsFragment f = open(true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(prefs.getBoolean("can_update_touches_pref", false));
        assertEquals("Settings", activity.getTitle());

        Rows.tap(f, "show_touches");
        // Tapping show touches is expected to write the system setting and the factory value.
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), "show_touches"));
        assertTrue(ShowTouchesFactory.create(new SettingsModule(), () -> prefs).get());
        Rows.tap(f, "show_recording_duration");
        // 61 is expected to be rejected, with the summary left at 3 seconds, while 10 is accepted
        // and shown as 10 seconds.
        Rows.type(f, "countdown_timer_value", "61");
        assertEquals("3 seconds", f.findPreference("countdown_timer_value").getSummary());
        Rows.type(f, "countdown_timer_value", "10");
        assertEquals("10 seconds", f.findPreference("countdown_timer_value").getSummary());
        EditText countdown = ((EditTextPreference) f.findPreference("countdown_timer_value")).getEditText();
        // Putting a digit in front of 6 must still give 16, so any limit on the field lets a
        // two-digit value be built one key at a time.
        countdown.setText("6");
        countdown.getText().insert(0, "1");
        assertEquals("16", countdown.getText().toString());
        // The border row stays disabled until the magic button row is turned on.
        assertFalse(f.findPreference("magic_button_border").isEnabled());
        Rows.tap(f, "magic_button");
        Rows.tap(f, "magic_button_border");
        Rows.tap(f, "show_overlay_text");
        Rows.tap(f, "show_overlay_image");
        Rows.tap(f, "show_camera");

        // The component is built once, yet the countdown check after the next tap sees the change,
        // so its config getters read the current preferences at each call.
        RecorderComponent recorder = recorder();
        assertTrue(recorder.isShowDurationEnabled());
        assertEquals(10, recorder.getCountdownConfig().timerSeconds);
        assertTrue(recorder.getMagicButtonConfig().showButton);
        assertFalse(recorder.getMagicButtonConfig().showBorder);
        assertTrue(recorder.getTextConfig().enabled);
        assertTrue(recorder.getOverlayImageConfig().enabled);
        assertTrue(recorder.getCameraConfig().enabled);
        Rows.tap(f, "show_countdown");
        assertFalse(recorder.getCountdownConfig().enabled);
        // A disabled countdown is expected to report 0 seconds even though 10 is stored.
        assertEquals(0, recorder.getCountdownConfig().timerSeconds);

        String[] rows = {"camera_settings", "launch_overlay_text_settings", "launch_image_overlay_setings", "video_settings", "stop_options", "image_settings"};
        Class<?>[] screens = {CameraSettingsActivity.class, TextOverlaySettingsActivity.class, ImageOverlaySettingsActivity.class,
                VideoSettingsActivity.class, StopSettingsActivity.class, ImageSettingsActivity.class};
        // rows and screens are parallel arrays, so each row key must stay at the same index as the
        // activity it opens.
        for (int i = 0; i < rows.length; i++) {
            Rows.tap(f, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // With the lock app not installed, the tap is expected to open its store page and leave
        // the switch off.
        Rows.tap(f, "lock_this_app");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + APPLOCK, store.getDataString());
        assertFalse(((TwoStatePreference) f.findPreference("lock_this_app")).isChecked());
    }

    @Test
    public void rowsThatCannotWorkAreRemoved() {
        // The three set-up conditions are the touches flag being false, the missing camera feature
        // and the lock app being installed; the three rows checked below are expected to be gone.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("can_update_touches_pref", false).commit();
        PackageInfo applock = new PackageInfo();
        applock.packageName = APPLOCK;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(applock);
        MainSettingsFragment f = open(false);
        assertNull(f.findPreference("show_touches"));
        assertNull(f.findPreference("pref_cat_camera"));
        assertNull(f.findPreference("pref_cat_misc"));
    }

    /**
     * A new component reads the same default preferences the fragment wrote, so it sees every
     * earlier change.
     */
    private RecorderComponent recorder() {
        return RecorderComponentImpl.builder().applicationModule(new AppModule(activity)).build();
    }
}
