/*
 * Checks that the video settings rows end up in the CaptureConfig that VideoSettingsFactory
 * builds, and that the record-audio row exists only when the device reports a microphone. The
 * first test taps and picks rows and drives the folder chooser activity by hand. It passes the
 * chooser's result back to the fragment, then builds a new config from the default shared
 * preferences to compare with the rows.
 */
package ab.screenrecorder.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.video.activities.VideoSettingsActivity;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import org.robolectric.RuntimeEnvironment;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.settings.SettingsModule.CaptureConfig;
import app.screenrecorder.settings.VideoSettingsFactory;
import com.nononsenseapps.filepicker.FilePickerActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoSettingsTest {
    @Test
    public void videoRowsReachTheCaptureConfig() {
        // Set before the activity is built, so the screen sees the feature when it creates its
        // rows.
        mic(true);
        Activity a = Robolectric.setupActivity(VideoSettingsActivity.class);
        PreferenceFragment f = (PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.fragment);
        // Defaults: full size (100), pause allowed, audio off.
        CaptureConfig c = capture(a);
        assertEquals(100, c.sizePercentage);
        assertTrue(c.pauseEnabled);
        assertFalse(c.recordAudio);

        Rows.tap(f, "record_audio");
        ListPreference size = (ListPreference) f.findPreference(a.getString(R.string.pref_video_size_percentage));
        // Entry index 2 maps to 50 in the config, and the summary shows that same entry's label.
        Rows.pick(f, size.getKey(), 2);
        assertEquals(size.getEntries()[2], size.getSummary());
        // Index 2 shows as "Landscape" and is stored as orientation 2.
        Rows.pick(f, "pref_video_orientation", 2);
        assertEquals("Landscape", f.findPreference("pref_video_orientation").getSummary());
        // Pause is on by default, so this tap turns it off.
        Rows.tap(f, "pause_recording");

        // the save location row opens the folder chooser one level above the current folder
        String key = a.getString(R.string.pref_save_location);
        Rows.tap(f, key);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The chooser's start folder is read from the library's start path extra in the launch
        // intent.
        File start = new File(pick.intent.getStringExtra("nononsense.intent.START_PATH"));
        assertEquals(capture(a).file.getParentFile(), start);
        // Created before the picker starts, so it appears in the picker's list.
        new File(start, "Clips").mkdirs();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker's list is the root's second child; the loop clicks the entry named Clips to
        // enter it.
        ListView list = (ListView) root.getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            if ("Clips".equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
        // The root's first child is clicked to confirm the choice, and the picker is expected to
        // finish with a result.
        root.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not route results back on its own, so the picker's result code and
        // intent are handed to the fragment.
        f.onActivityResult(pick.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File clips = new File(start, "Clips");
        assertEquals(clips.getAbsolutePath(), f.findPreference(key).getSummary());

        c = capture(a);
        assertTrue(c.recordAudio);
        assertEquals(50, c.sizePercentage);
        assertEquals(2, c.orientation);
        assertFalse(c.pauseEnabled);
        // The config's file is now the Clips folder, the same path the row's summary shows.
        assertEquals(clips, c.file);
    }

    @Test
    public void recordAudioRowIsRemovedWithoutMicrophone() {
        mic(false);
        Activity a = Robolectric.setupActivity(VideoSettingsActivity.class);
        assertNull(((PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.fragment)).findPreference("record_audio"));
    }

    private static void mic(boolean present) {
        // The package manager shadow decides what hasSystemFeature reports for the microphone.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_MICROPHONE, present);
    }

    private static CaptureConfig capture(Activity a) {
        // Builds a fresh config on each call from the activity and its default shared preferences,
        // so it reflects the values stored at that moment.
        return VideoSettingsFactory.create(new SettingsModule(), () -> a,
                () -> PreferenceManager.getDefaultSharedPreferences(a)).get();
    }
}
