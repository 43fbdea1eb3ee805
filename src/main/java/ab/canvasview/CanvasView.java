/*
 * Records finger strokes as paths and redraws the visible ones over a solid background colour.
 * Each ACTION_DOWN starts a new path with its own paint, built from the current colour and width,
 * and later MOVE and UP events extend that path with quadratic curves. paths and paints stay
 * index-aligned, and historyPointer counts how many of them onDraw paints. Entries beyond it are
 * deleted when the next stroke starts.
 */
package ab.canvasview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger drawing view. paths[0] is an empty start path; the first historyPointer paths are shown,
 * the rest are kept for redo until a new stroke replaces them.
 */
public class CanvasView extends View {
    public final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    /**
     * Never below 1 in this class, because the constructor sets it to 1 and only ACTION_DOWN
     * changes it, always upward.
     */
    public int historyPointer;
    private int baseColor = Color.WHITE;
    private int paintStrokeColor = Color.BLACK;
    private float paintStrokeWidth = 3f;
    private float startX;
    private float startY;

    public CanvasView(Context context) {
        super(context);
        paths.add(new Path());
        paints.add(createPaint());
        historyPointer = 1;
    }

    public void setBaseColor(int color) {
        baseColor = color;
    }

    public void setPaintStrokeColor(int color) {
        paintStrokeColor = color;
    }

    public void setPaintStrokeWidth(float width) {
        paintStrokeWidth = width;
    }

    /**
     * Reads the current colour and width at stroke start, so setPaintStrokeColor and
     * setPaintStrokeWidth affect only strokes begun afterwards.
     */
    private Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(paintStrokeColor);
        paint.setStrokeWidth(paintStrokeWidth);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(baseColor);
        for (int i = 0; i < historyPointer; i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke drops the undone ones.
                while (paths.size() > historyPointer) {
                    paths.remove(paths.size() - 1);
                    paints.remove(paints.size() - 1);
                }
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(createPaint());
                historyPointer++;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The previous point is the control point and the midpoint is the end, which
                // smooths the line. From a last point of (0,0), a touch at (10,4) adds a curve
                // ending at (5,2).
                paths.get(historyPointer - 1).quadTo(startX, startY, (x + startX) / 2, (y + startY) / 2);
                break;
            // Other actions, such as cancel, are not consumed and leave the stored last point
            // unchanged.
            default:
                return false;
        }
        // Stored after both branches so the next MOVE curves on from this point.
        startX = x;
        startY = y;
        invalidate();
        return true;
    }
}
