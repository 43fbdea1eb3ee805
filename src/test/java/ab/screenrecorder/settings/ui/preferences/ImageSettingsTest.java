/*
 * Checks the screenshot image settings. The format row switches from png to jpg, and the folder
 * row opens the file picker and stores the returned path. The factories used for frame capture
 * then read back that folder, the JPEG compress format and a file name ending in .jpg.
 */
package ab.screenrecorder.settings.ui.preferences;

import static ab.screenrecorder.settings.ui.preferences.PrefUi.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.settings.ui.preferences.image.ImageSettingsActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import app.screenrecorder.settings.ImageFileNameFormatFactory;
import app.screenrecorder.settings.ImageFormatConfigFactory;
import app.screenrecorder.settings.ImageSaveLocationFactory;
import app.screenrecorder.settings.SettingsModule;
import com.nononsenseapps.filepicker.FilePickerActivity;
import java.io.File;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageSettingsTest {
    @Test
    public void formatAndFolderAreStoredShownAndUsedByFrameCapture() {
        Activity screen = Robolectric.setupActivity(ImageSettingsActivity.class);
        PreferenceFragment f = fragment(screen);
        assertEquals("png", f.findPreference("image_format").getSummary());

        PrefUi.tap(f, "image_format");
        // Item 1 of the format dialog is jpg; idling lets the click be processed before the
        // summary is read.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        PrefUi.idle();
        assertEquals("jpg", f.findPreference("image_format").getSummary());

        PrefUi.tap(f, "image_save_loc");
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is started with 1 in its MODE extra.
        assertEquals(1, picker.intent.getIntExtra("nononsense.intent.MODE", 0));
        // The folder does not exist yet; once the result is handled, the screen has created it.
        File dir = new File(screen.getFilesDir(), "shots");
        // The picker's reply is handed to the fragment by hand, with the folder as a file Uri.
        f.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dir)));
        assertTrue(dir.isDirectory());
        assertEquals(dir.getPath(), f.findPreference("image_save_loc").getSummary());

        // what the player's frame capture is given (DaggerVideoPlayerComponent uses these factories)
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        SettingsModule module = new SettingsModule();
        assertEquals(dir, ImageSaveLocationFactory.create(module, () -> prefs).get());
        // The compress format follows the stored jpg choice.
        assertEquals(Bitmap.CompressFormat.JPEG, ImageFormatConfigFactory.create(module, () -> prefs, () -> dir).get().compressFormat);
        // Only the extension of the name pattern is checked, since the rest depends on the date
        // given.
        assertTrue(ImageFileNameFormatFactory.create(module, () -> prefs).get().format(new Date()).endsWith(".jpg"));
    }
}
