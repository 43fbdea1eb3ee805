/*
 * Tests the drawing overlay that the draw command opens: a canvas window plus a tool menu, strokes
 * with undo and redo, the colour picker window, and closing. Native graphics mode makes stroke
 * pixels readable from a bitmap. A second test uses a service whose window manager refuses
 * addView, to check that an attach that failed is done on the next call.
 */
package app.screenrecorder.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ab.canvasview.CanvasView;
import ab.screenrecorder.R;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import app.screenrecorder.recorder.RecordingCase;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingToolsTest extends RecordingCase {
    private View find(int id) {
        // Looks through every window root in turn, because the ids are spread over the canvas,
        // menu and picker windows.
        for (View v : views()) if (v.findViewById(id) != null) return v.findViewById(id);
        return null;
    }

    private static void stroke(View v, float y) {
        // Each stroke is a horizontal line from x 20 to x 100 at height y, so x 60 in pixel always
        // lies on it.
        touch(v, MotionEvent.ACTION_DOWN, 20, y);
        touch(v, MotionEvent.ACTION_MOVE, 60, y);
        touch(v, MotionEvent.ACTION_UP, 100, y);
    }

    private static int pixel(View v, int y) {
        // A 200×200 bitmap holds every stroke used here; it starts transparent, so an undone
        // stroke reads as 0.
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(60, y);
    }

    @Test
    public void drawStrokesUndoRedoPickColourAndClose() {
        prefs().putInt("selected_color", Color.RED).commit();
        start();
        command("draw");
        assertEquals(2, views().size());
        CanvasView canvas = (CanvasView) (views().get(0) instanceof CanvasView ? views().get(0) : views().get(1));
        View menu = find(R.id.undo).getRootView();
        // The menu window is half as wide as the canvas.
        assertEquals(canvas.getLayoutParams().width / 2, menu.getLayoutParams().width);
        assertEquals(Color.RED, ((ColorDrawable) find(R.id.change_color).getBackground()).getColor());

        stroke(canvas, 40);
        stroke(canvas, 120);
        // Two strokes are drawn; one undo takes away the one at 120, so that pixel turns
        // transparent.
        assertEquals(Color.RED, pixel(canvas, 120));
        find(R.id.undo).performClick();
        assertEquals(0, pixel(canvas, 120));
        find(R.id.undo).performClick();
        find(R.id.undo).performClick();
        // Three undos against two strokes end with historyPointer at 1; three redos then bring the
        // stroke at 120 back.
        assertEquals(1, canvas.historyPointer);
        find(R.id.redo).performClick();
        find(R.id.redo).performClick();
        find(R.id.redo).performClick();
        assertEquals(Color.RED, pixel(canvas, 120));
        find(R.id.undo).performClick();
        stroke(canvas, 160);
        // One undo and then a new stroke leave three paths in the list.
        assertEquals(3, canvas.paths.size());

        // colour picker: preset, user moves the green bar, select
        find(R.id.change_color).performClick();
        // The colour picker opens as a third window.
        assertEquals(3, views().size());
        // dragging the dimmed background leaves the picker in place
        View picker = find(R.id.sb_green).getRootView();
        touch(picker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(picker, MotionEvent.ACTION_MOVE, 200, 300);
        assertEquals(0, ((WindowManager.LayoutParams) picker.getLayoutParams()).x);
        assertEquals(0, ((WindowManager.LayoutParams) picker.getLayoutParams()).y);
        SeekBar green = (SeekBar) find(R.id.sb_green);
        // The red bar starts at 255 because the stored colour is red.
        assertEquals(255, ((SeekBar) find(R.id.sb_red)).getProgress());
        View preview = find(R.id.color);
        preview.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // With an exact width of 120 and no height limit, the preview measures 120 high, so it
        // stays square.
        assertEquals(120, preview.getMeasuredHeight());
        // what a drag on the bar does
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, green, "setProgressInternal", ClassParameter.from(int.class, 255),
                ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        // Red at 255 plus green at 255 makes yellow.
        assertEquals(Color.YELLOW, ((ColorDrawable) preview.getBackground()).getColor());
        find(R.id.select).performClick();
        assertEquals(2, views().size());
        // Select saves the colour and updates the menu swatch, and later strokes use it.
        assertEquals(Color.YELLOW, PreferenceManager.getDefaultSharedPreferences(app).getInt("selected_color", 0));
        assertEquals(Color.YELLOW, ((ColorDrawable) find(R.id.change_color).getBackground()).getColor());
        stroke(canvas, 180);
        assertEquals(Color.YELLOW, pixel(canvas, 180));

        // reopens at the first tap; cancel closes it; close removes everything
        find(R.id.change_color).performClick();
        assertEquals(3, views().size());
        find(R.id.cancel).performClick();
        assertEquals(2, views().size());
        find(R.id.change_color).performClick();
        find(R.id.close).performClick();
        // Close removes every overlay window, and each later draw command toggles the overlay on
        // and off.
        assertEquals(0, views().size());
        command("draw");
        assertEquals(2, views().size());
        command("draw");
        assertEquals(0, views().size());
        command("stop");
    }

    /** A service whose window manager refuses new windows, as without the overlay permission, until allowed. */
    public static class RefusingService extends Service {
        /**
         * Starts true, so the first addView throws SecurityException.
         */
        boolean refuse = true;

        @Override public IBinder onBind(Intent intent) {
            return null;
        }

        @Override public Object getSystemService(String name) {
            // The real service is fetched first, so every lookup other than the window service
            // returns it unchanged.
            Object real = super.getSystemService(name);
            if (!WINDOW_SERVICE.equals(name)) return real;
            return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[] {WindowManager.class}, (proxy, method, args) -> {
                if (refuse && method.getName().equals("addView")) throw new SecurityException("no overlay permission");
                try {
                    return method.invoke(real, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the cause that reflection wrapped, so callers see the window
                    // manager's own exception.
                    throw e.getCause();
                }
            });
        }
    }

    @Test
    public void aRefusedOverlayIsAddedOnTheNextAttach() {
        RefusingService refusing = Robolectric.buildService(RefusingService.class).create().get();
        DrawingOverlay overlay = new DrawingOverlay(Color.RED);
        overlay.attach(refusing);
        // After a refused attach the canvas has no parent; once adding is allowed, the next attach
        // gives it one.
        assertEquals(null, overlay.canvas.getParent());
        refusing.refuse = false;
        overlay.attach(refusing);
        assertNotNull(overlay.canvas.getParent());
        overlay.detach();
    }
}
