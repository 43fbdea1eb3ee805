/*
 * Robolectric tests for the watermark overlays. Each test stores overlay preferences through
 * prefs(), calls start(), reads the first entry of views() and checks it, then sends "stop". One
 * test covers the text overlay's string, colours, size and bold-italic style. The other covers the
 * image overlay's window size, opacity and picture.
 */
package app.screenrecorder.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import app.screenrecorder.recorder.RecordingCase;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatermarkOverlaysTest extends RecordingCase {
    @Test
    public void textOverlayShowsSetTextColoursSizeAndStyle() {
        prefs().putBoolean("show_overlay_text", true).putString("overlay_text_string", "Hello").putInt("overlay_text_color", Color.RED)
                .putInt("overlay_text_color_bg", Color.BLUE).putString("overlay_text_size", "80")
                .putBoolean("bold_text", true).putBoolean("italic_text", true).commit();
        start();
        // The cast assumes the text overlay is the first view listed.
        TextView text = (TextView) views().get(0);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        // getTextSize() is in pixels, so the expected size is multiplied by scaledDensity.
        assertEquals(98 * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        command("stop");
    }

    @Test
    public void imageOverlayShowsChosenImageAtSizeAndOpacity() throws Exception {
        File file = new File(app.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 12 by 12 bitmap lets the width check below tell this decoded file from another
            // image.
            Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs().putBoolean("show_overlay_image", true).putString("overlay_image_path", file.getPath())
                .putString("overlay_image_size", "30").putString("overlay_image_opacity", "40").commit();
        start();
        ImageView image = (ImageView) views().get(0);
        // The stored size "30" is expected to give a 90 dp square, converted to pixels by density,
        // with the cast dropping any fraction.
        int size = (int) (90 * app.getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) image.getLayoutParams();
        assertEquals(size, lp.width);
        assertEquals(size, lp.height);
        // Opacity "40" is read as a percentage, giving alpha 0.4.
        assertEquals(0.4f, image.getAlpha(), 0.001f);
        assertEquals(12, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // the SquareImageView root measures as a square
        image.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // With the width fixed at 120 and the height unspecified, a square view must report a
        // height of 120.
        assertEquals(120, image.getMeasuredHeight());
        command("stop");
    }
}
