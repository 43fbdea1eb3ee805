/*
 * Full-screen transparent canvas overlay on which the user draws in one colour. createView sizes
 * the overlay to the real display and creates the CanvasView, exposed through the public canvas
 * field. setupView lets the base class build the layout params, then swaps the base touch listener
 * for one that passes every touch to the canvas.
 */
package app.screenrecorder.widgets;

import ab.canvasview.CanvasView;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class DrawingOverlay extends OverlayWidget {
    public CanvasView canvas;
    private int width;
    private int height;
    private int color;

    public DrawingOverlay(final int color) {
        this.color = color;
        this.draggable = false;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final View createView(final Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        canvas = new CanvasView(context);

        return canvas;
    }

    @Override
    protected final void setupView(View view) {
        super.setupView(view);
        CanvasView canvasView = (CanvasView) view;
        // A transparent base keeps the screen below visible, so only the strokes show.
        canvasView.setBaseColor(Color.TRANSPARENT);
        canvasView.setPaintStrokeColor(this.color);
        canvasView.setPaintStrokeWidth(10f);
        // Replaces the listener set by super.setupView, so no drag handling or tap detection runs;
        // the canvas's own return value decides whether a touch is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                return canvasView.onTouchEvent(event);
            }
        });
    }

    @Override
    public final int getHeight() {
        return height;
    }
}
