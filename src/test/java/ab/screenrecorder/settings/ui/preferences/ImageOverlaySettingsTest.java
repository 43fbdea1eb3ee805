/*
 * Checks the image overlay settings screen. The size and opacity rows resize and fade the preview
 * ImageView, and the image row launches a picker whose result becomes the previewed image.
 * OverlayImageConfigFactory then reads the same default shared preferences, and its config must
 * apply the same size, opacity and image to a fresh view.
 */
package ab.screenrecorder.settings.ui.preferences;

import static ab.screenrecorder.settings.ui.preferences.PrefUi.fragment;
import static ab.screenrecorder.settings.ui.preferences.PrefUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.activities.ImageOverlaySettingsActivity;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.ImageView;
import app.screenrecorder.settings.OverlayImageConfigFactory;
import app.screenrecorder.settings.SettingsModule;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageOverlaySettingsTest {
    @Test
    public void pickedImageSizeAndOpacityAreStoredAndPreviewed() throws Exception {
        ImageOverlaySettingsActivity screen = Robolectric.setupActivity(ImageOverlaySettingsActivity.class);
        PreferenceFragment f = fragment(screen);
        // With nothing stored, the preview is 128 dp wide.
        assertEquals(dp(screen, 128), screen.imageView.getLayoutParams().width);

        type(f, "overlay_image_size", "100");
        type(f, "overlay_image_opacity", "25");
        // A size entry of 100 gives a width of 224 dp.
        assertEquals(dp(screen, 224), screen.imageView.getLayoutParams().width);
        // Opacity 25 maps to alpha 0.25, and the summary shows "25 %".
        assertEquals(0.25f, screen.imageView.getAlpha(), 0.001f);
        assertEquals("25 %", f.findPreference("overlay_image_opacity").getSummary());

        PrefUi.tap(f, "overlay_image_path");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File image = new File(screen.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 40 by 20 PNG is written, so the screen has a file it can decode; its width of
            // 40 is checked below.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric does not deliver results itself, so a picker reply carrying a file Uri is
        // handed to the fragment.
        f.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(image.getAbsolutePath(), f.findPreference("overlay_image_path").getSummary());
        assertEquals(40, ((BitmapDrawable) screen.imageView.getDrawable()).getBitmap().getWidth());

        // the recording overlay's config (OverlayImageConfigFactory -> ImageOverlay) carries the same values
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        SettingsModule.OverlayImageConfig config = OverlayImageConfigFactory.create(new SettingsModule(), () -> screen, () -> prefs).get();
        // The overlay's pixel size matches the preview width set by the size row.
        assertEquals(dp(screen, 224), config.sizePx);
        ImageView overlay = new ImageView(screen);
        config.applyTo(overlay, false);
        assertEquals(0.25f, overlay.getAlpha(), 0.001f);
        assertNotNull(overlay.getDrawable());
    }

    private static int dp(Activity a, int dp) {
        // Converts dp to pixels with the screen's density; for example, 128 dp at density 2 is 256
        // px, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, a.getResources().getDisplayMetrics());
    }
}
