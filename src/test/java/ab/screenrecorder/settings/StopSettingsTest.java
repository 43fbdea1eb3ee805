/*
 * Checks that the stop options screen stores values that a freshly built recorder component reads
 * back as its stop settings. The first test drives the rows through the shared Rows helper. The
 * second test edits the timer field's text directly and shows that each edit is judged by the text
 * it would leave behind.
 */
package ab.screenrecorder.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.StopSettingsActivity;
import android.app.Activity;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.recorder.RecorderComponentImpl;
import app.screenrecorder.settings.SettingsModule.ConfigPair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopSettingsTest {
    @Test
    public void stopOptionsReachTheRecorder() {
        Activity a = Robolectric.setupActivity(StopSettingsActivity.class);
        PreferenceFragment f = (PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("Stop options", a.getTitle());
        // Defaults before any tap: every stop trigger is off, the timer is 0 seconds and the shake
        // threshold is 11.
        ConfigPair stop = recorderStopSettings(a);
        assertFalse(stop.timer.enabled || stop.shake.enabled || stop.stopOnPowerOff);
        assertEquals(0, stop.timer.seconds);
        assertEquals(11, stop.shake.threshold);

        Rows.tap(f, "stop_by_time");
        Rows.type(f, "stop_timer_value", "120");
        // This second value is refused, so 120 stays; both the summary and the recorder config
        // below show 120.
        Rows.type(f, "stop_timer_value", "9000");
        assertEquals("120 seconds", f.findPreference("stop_timer_value").getSummary());
        Rows.tap(f, "stop_on_screen_off");
        Rows.tap(f, "stop_by_shake");
        // Entry index 2 shows as "Hard" and becomes threshold 15 in the recorder config.
        Rows.pick(f, "shake_sensitivity", 2);
        assertEquals("Hard", f.findPreference("shake_sensitivity").getSummary());

        // The component is rebuilt rather than reused, so the values come from what the screen
        // stored.
        stop = recorderStopSettings(a);
        assertTrue(stop.timer.enabled && stop.shake.enabled && stop.stopOnPowerOff);
        assertEquals(120, stop.timer.seconds);
        assertEquals(15, stop.shake.threshold);
    }

    @Test
    public void olderStopTimerFieldChecksTheTextAsItWouldRead() {
        EditText field = new ab.screenrecorder.settings.preferences.stop.StopTimerPreference(Robolectric.setupActivity(Activity.class)).getEditText();
        field.setText("600");
        // Inserting 9 in front would give 9600, which the field refuses, so the text stays 600.
        field.getText().insert(0, "9");
        assertEquals("600", field.getText().toString());
        // Replacing all three characters with 60 gives an accepted value, so this edit goes
        // through.
        field.getText().replace(0, 3, "60");
        assertEquals("60", field.getText().toString());
    }

    private static ConfigPair recorderStopSettings(Activity a) {
        return RecorderComponentImpl.builder().applicationModule(new AppModule(a)).build().getStopSettings();
    }
}
