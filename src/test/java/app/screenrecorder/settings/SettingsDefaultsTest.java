/*
 * Checks that the recorder component and the video settings factory read identical values whether
 * preferences are empty or have been filled by opening the main, video and stop settings screens.
 * Both reads are turned into one string, so a default that a screen stores differently from the
 * one a reader falls back to makes the strings differ.
 */
package app.screenrecorder.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ab.screenrecorder.activities.StopSettingsActivity;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;
import ab.screenrecorder.settings.ui.preferences.video.activities.VideoSettingsActivity;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.recorder.RecorderComponent;
import app.screenrecorder.recorder.RecorderComponentImpl;
import app.screenrecorder.settings.SettingsModule.CaptureConfig;
import app.screenrecorder.settings.SettingsModule.ConfigPair;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsDefaultsTest {
    @Test
    public void recorderReadsTheSameDefaultsBeforeAndAfterTheScreensStoreThem() {
        Activity a = Robolectric.setupActivity(Activity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // Read while nothing is stored, so every getter falls back to its own default.
        String fresh = readAll(a, prefs);

        // commitNow attaches the fragment synchronously, so its preferences are stored before the
        // key check.
        a.getFragmentManager().beginTransaction().add(android.R.id.content, new MainSettingsFragment()).commitNow();
        Robolectric.setupActivity(VideoSettingsActivity.class);
        Robolectric.setupActivity(StopSettingsActivity.class);

        // These keys show that the screens really wrote values, so the second read is not just
        // falling back to defaults again.
        assertTrue(prefs.getAll().keySet().containsAll(Arrays.asList("show_countdown", "countdown_timer_value",
                "magic_button_border", "pause_recording", "pref_video_orientation", "shake_sensitivity")));
        assertEquals(fresh, readAll(a, prefs));
    }

    private static String readAll(Activity a, SharedPreferences prefs) {
        // A new component is built on each call, so the second read does not reuse objects from
        // the first.
        RecorderComponent r = RecorderComponentImpl.builder().applicationModule(new AppModule(a)).build();
        CaptureConfig c = VideoSettingsFactory.create(new SettingsModule(), () -> a, () -> prefs).get();
        ConfigPair s = r.getStopSettings();
        // The list order fixes which value is compared with which, and toString turns the whole
        // set into one string for a single equality check.
        return Arrays.asList(r.isShowDurationEnabled(), r.getCountdownConfig().enabled, r.getCountdownConfig().timerSeconds,
                r.getMagicButtonConfig().showButton, r.getMagicButtonConfig().showBorder, r.getCameraConfig().enabled,
                r.getTextConfig().enabled, r.getOverlayImageConfig().enabled, s.stopOnPowerOff, s.shake.enabled,
                s.shake.threshold, s.timer.enabled, c.pauseEnabled, c.sizePercentage, c.file, c.orientation, c.recordAudio).toString();
    }
}
