package app.screenrecorder.widgets;

import static org.junit.Assert.assertEquals;

import ab.screenrecorder.settings.ui.preferences.overlay.image.ImageSizePreference;
import ab.screenrecorder.settings.ui.preferences.overlay.text.TextSizePreference;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import app.screenrecorder.settings.OverlayImageConfigFactory;
import app.screenrecorder.settings.OverlayTextSettingsFactory;
import app.screenrecorder.settings.SettingsModule;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatermarkOverlaysTest {
    private final Service service = Robolectric.setupService(DrawingToolsTest.Host.class);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);

    @Test
    public void textOverlayShowsSettingsAndFollowsDrag() {
        prefs.edit().putString("overlay_text_string", "Hello").putInt("overlay_text_color", Color.RED)
                .putInt("overlay_text_color_bg", Color.BLUE).putString("overlay_text_size", "80")
                .putBoolean("bold_text", true).putBoolean("italic_text", true).commit();
        TextOverlay overlay = new TextOverlay();
        TextOverlayMembersInjector.create(OverlayTextSettingsFactory.create(new SettingsModule(), () -> service, () -> prefs))
                .injectMembers(overlay);
        overlay.attach(service);
        TextView text = (TextView) overlay.view;
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        float sp = service.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(TextSizePreference.getTextSize(prefs) * sp, text.getTextSize(), 0.01f);

        DrawingToolsTest.touch(text, MotionEvent.ACTION_DOWN, 100, 100);
        DrawingToolsTest.touch(text, MotionEvent.ACTION_MOVE, 130, 150);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) text.getLayoutParams();
        assertEquals(30, lp.x);
        assertEquals(50, lp.y);
    }

    @Test
    public void imageOverlayShowsChosenImageAtSizeAndOpacity() throws Exception {
        File file = new File(service.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.edit().putString("overlay_image_path", file.getPath()).putString("overlay_image_size", "30")
                .putString("overlay_image_opacity", "40").commit();
        ImageOverlay overlay = new ImageOverlay();
        ImageOverlayMembersInjector.create(OverlayImageConfigFactory.create(new SettingsModule(), () -> service, () -> prefs))
                .injectMembers(overlay);
        overlay.attach(service);
        ImageView image = (ImageView) overlay.view;
        int size = ImageSizePreference.getSizePx(service, prefs);
        assertEquals(size, overlay.layoutParams.width);
        assertEquals(size, overlay.layoutParams.height);
        assertEquals(0.4f, image.getAlpha(), 0.001f);
        assertEquals(12, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // the SquareImageView root measures as a square
        image.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(120, image.getMeasuredHeight());
    }
}
