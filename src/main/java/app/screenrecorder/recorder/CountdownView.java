/*
 * Shows a square overlay text view that counts down seconds in the accent colour, and supplies the
 * window parameters for adding it above other apps. create builds the view and sets its background
 * and finish listener. createLayoutParams gives a fixed 80dp window centred on screen. onMeasure
 * grows the shorter side to match the longer one and records the growth, and draw then uses it to
 * shift the canvas. The inner CountdownTimer needs a view instance because its ticker calls that
 * view's setText and postDelayed, rescheduling itself once per second until the count reaches
 * zero.
 */
package app.screenrecorder.recorder;

import ab.screenrecorder.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

@SuppressLint("ViewConstructor")
final class CountdownView extends TextView {
    private int offsetY;
    private int offsetX;
    final int seconds;
    CountdownCallback listener;

    private CountdownView(Context context, int seconds) {
        super(context);
        this.seconds = seconds;

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // The 16sp size is converted to raw pixels before it is set, so the result follows the
        // user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        setPadding(padding, padding, padding, padding);
        setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        setTypeface(null, Typeface.BOLD);
    }

    static CountdownView create(Context context, CountdownCallback listener, int seconds) {
        CountdownView view = new CountdownView(context, seconds);
        view.listener = listener;
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.background_countdown));
        return view;
    }

    static WindowManager.LayoutParams createLayoutParams(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // 80dp in pixels, e.g. 240px at a density of 3.0; the window is this size on both axes
        // whatever the text measures.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, metrics);

        // TYPE_PHONE places the view above other apps, and FLAG_NOT_FOCUSABLE keeps key focus with
        // the window beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                size,
                size,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;

        return params;
    }

    /**
     * The shift is the integer half of the recorded growth, so a growth of 21px moves the content
     * by 10px. The translate must come before super.draw so that the background and the text move
     * together.
     */
    @Override
    public final void draw(Canvas canvas) {
        // Shift the content so it stays centred in the squared bounds
        canvas.translate(offsetX / 2, offsetY / 2);
        super.draw(canvas);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Make the view square, remembering how much each side grew
        int max = Math.max(width, height);
        // Example: a 60x40 measure becomes 60x60 with offsetY 20, and draw then shifts down by 10.
        // Equal sides take the else branch, which sets both offsets to zero.
        if (width > height) {
            offsetY = width - height;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = height - width;
        }
        setMeasuredDimension(max, max);
    }

    interface CountdownCallback {
        void onFinished();
    }

    final class CountdownTimer {
        private final long totalSeconds;
        /**
         * Delay between ticks, fixed at one second by the constructor.
         */
        final long tickSeconds;
        long remainingSeconds;
        CountdownCallback finishListener;
        final Runnable ticker = new Runnable() {
            @Override
            public final void run() {
                // The current value is shown and then decremented. A total of 3 displays 3, 2 and
                // 1, and the fourth run calls onFinished one second after 1 appears. A total of
                // zero or less finishes on the first run, and a null listener ends the count
                // silently.
                if (remainingSeconds > 0) {
                    setText(String.valueOf(remainingSeconds--));
                    postDelayed(this, TimeUnit.SECONDS.toMillis(tickSeconds));
                } else if (finishListener != null) {
                    finishListener.onFinished();
                }
            }
        };

        /**
         * Nothing is scheduled here; the count starts only when ticker is posted or run.
         */
        CountdownTimer(long totalSeconds, CountdownCallback callback) {
            this.totalSeconds = totalSeconds;
            tickSeconds = 1;
            finishListener = callback;
            remainingSeconds = this.totalSeconds;
        }
    }
}
