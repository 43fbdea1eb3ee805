package app.screenrecorder.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingToolsTest {
    public static class Host extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private final Service service = Robolectric.setupService(Host.class);
    private final List<String> calls = new ArrayList<>();

    private List<View> views() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private void stroke(View v, float y) {
        touch(v, MotionEvent.ACTION_DOWN, 20, y);
        touch(v, MotionEvent.ACTION_MOVE, 60, y);
        touch(v, MotionEvent.ACTION_UP, 100, y);
    }

    private static int pixel(View v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    @Test
    public void drawMenuStrokesUndoAndClose() {
        DrawingOverlay drawing = new DrawingOverlay(Color.RED);
        drawing.attach(service);
        MenuOverlay menu = new MenuOverlay(Color.RED, new MenuOverlay.MenuListener() {
            public void onClose() { calls.add("close"); }
            public void onUndo() { calls.add("undo"); }
            public void onRedo() { calls.add("redo"); }
            public void onChangeColor() { calls.add("color"); }
        });
        menu.attach(service);
        assertEquals(2, views().size());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) menu.view.getLayoutParams();
        assertEquals(drawing.layoutParams.width / 2, lp.width);
        assertEquals(Color.RED, ((ColorDrawable) menu.colorButton.getBackground()).getColor());

        stroke(drawing.view, 40);
        stroke(drawing.view, 120);
        assertEquals(3, drawing.canvas.historyPointer);
        assertEquals(Color.RED, pixel(drawing.canvas, 60, 120));
        drawing.canvas.historyPointer--;
        assertEquals(0, pixel(drawing.canvas, 60, 120));
        assertEquals(Color.RED, pixel(drawing.canvas, 60, 40));
        // a new stroke after an undo replaces the undone one
        stroke(drawing.view, 160);
        assertEquals(3, drawing.canvas.paths.size());

        for (int id : new int[] {R.id.undo, R.id.redo, R.id.change_color, R.id.close}) {
            menu.view.findViewById(id).performClick();
        }
        assertEquals("[undo, redo, color, close]", calls.toString());
        drawing.detach();
        menu.detach();
        assertEquals(0, views().size());
    }

    @Test
    public void colorPickerPresetPreviewSelectAndCancel() {
        ColorPickerOverlay picker = new ColorPickerOverlay(Color.rgb(10, 20, 30), new ColorPickerOverlay.ColorPickerListener() {
            public void onColorSelected(int color) { calls.add(Integer.toHexString(color)); }
            public void onCancel() { calls.add("cancel"); }
        });
        picker.attach(service);
        SeekBar red = picker.view.findViewById(R.id.sb_red);
        assertEquals(10, red.getProgress());
        assertEquals(30, ((SeekBar) picker.view.findViewById(R.id.sb_blue)).getProgress());
        picker.onProgressChanged(red, 200, true);
        picker.onProgressChanged(red, 5, false);
        View preview = picker.view.findViewById(R.id.color);
        assertEquals(Color.rgb(200, 20, 30), ((ColorDrawable) preview.getBackground()).getColor());
        picker.view.findViewById(R.id.select).performClick();
        picker.view.findViewById(R.id.cancel).performClick();
        assertEquals("[ffc8141e, cancel]", calls.toString());
        // the square preview swatch
        preview.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(120, preview.getMeasuredHeight());
    }
}
