/*
 * Base for overlay windows that a Service adds to the window manager and the user may drag or tap.
 * attach creates the view through the subclass's createView, lets setupView build the layout
 * params and install the drag listener, then adds the view. The service reference doubles as the
 * attached flag, so a failed add clears it. The drag listener first feeds each touch to a gesture
 * detector that calls onTap on a single tap, then moves the window by the finger's offset when
 * draggable.
 */
package app.screenrecorder.widgets;

import ab.screenrecorder.util.WindowManagers;
import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import timber.log.Timber;

/**
 * Basic Overlay abstraction
 */
public abstract class OverlayWidget implements OverlayController {
    private final DragListener touchListener = new DragListener();
    /**
     * Taken from the service in attach and used for drag updates, while adding and removing go
     * through WindowManagers.getWindowManager.
     */
    WindowManager windowManager;
    boolean draggable = true;
    View view;
    WindowManager.LayoutParams layoutParams;
    private Service service;
    GestureDetector gestureDetector;

    /**
     * A non-null service is the only attached flag; detach and a failed add both clear it.
     */
    private boolean isAttached() {
        return service != null;
    }

    protected void onTap() {
        // Default tap behavior, override if needed
    }

    @Override
    public void attach(Service service) {
        // A second attach while attached does nothing, so the view is not added twice.
        if (!isAttached()) {
            this.service = service;
            // Made with the service, so tap slop follows the screen's density.
            gestureDetector = new GestureDetector(service, new TapListener());
            windowManager = (WindowManager) this.service.getSystemService(Context.WINDOW_SERVICE);
            // Order matters: subclasses set their width and height in createView, and the
            // createLayoutParams call inside setupView reads them.
            view = createView(this.service);
            setupView(view);
            try {
                // Uses the layoutParams built in setupView, so a subclass overriding setupView
                // must call super.
                WindowManagers.getWindowManager(service).addView(view, layoutParams);
            } catch (SecurityException e) {
                // Logs whether overlay permission is held; below Android M the check is skipped
                // and reported as true.
                Timber.e(new RuntimeException("canDrawOverlays="
                        + (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(service)), e));
                // Not shown, so not attached: a later attach tries again.
                this.service = null;
            } catch (Exception e) {
                Timber.e(e);
                this.service = null;
            }
        }
    }

    /**
     * Subclasses may replace the touch listener after calling super, as DrawingOverlay does.
     */
    protected void setupView(final View view) {
        layoutParams = createLayoutParams();
        view.setOnTouchListener(touchListener);
    }

    private final class DragListener implements View.OnTouchListener {
        private int startParamX;
        private int startParamY;
        private int startTouchX;
        private int startTouchY;

        @Override
        public final boolean onTouch(final View view, final MotionEvent event) {
            // onSingleTapUp is the only override that returns true, so a tap's up event stops
            // here, while the down and move events still reach the drag code below.
            if (gestureDetector.onTouchEvent(event)) {
                // tap handled
                return true;
            }
            // A fixed widget still consumes every event but never moves.
            if (!draggable) {
                return true;
            }
            final int X = (int) event.getRawX();
            final int Y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startParamX = layoutParams.x;
                    startParamY = layoutParams.y;
                    startTouchX = X;
                    startTouchY = Y;
                    return true;
                case MotionEvent.ACTION_UP:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Offsets are measured from the ACTION_DOWN snapshot: a window at x=100, with
                    // the finger down at 300 and now at 350, moves to x=150.
                    layoutParams.x = startParamX + (X - startTouchX);
                    layoutParams.y = startParamY + (Y - startTouchY);
                    windowManager.updateViewLayout(OverlayWidget.this.view, layoutParams);
                    return true;
            }
            // Other actions, such as cancel, are left unhandled.
            return false;
        }
    }

    private final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            OverlayWidget.this.onTap();
            return true;
        }
    }

    /**
     * Default window: WRAP_CONTENT size unless overridden, phone overlay type, no key focus,
     * anchored at START so x offsets count from the left.
     */
    protected WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                getWidth(),
                getHeight(),
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.START;
        return layoutParams;
    }

    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected abstract View createView(final Context context);

    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void detach() {
        // service is cleared even if removal throws, so a later attach builds and adds a fresh
        // view.
        if (isAttached()) {
            if (view != null) {
                try {
                    WindowManagers.getWindowManager(service).removeView(view);
                } catch (IllegalArgumentException e) {
                    Timber.w(e);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            service = null;
        }

    }

    @Override
    public final void destroy() {
        // Only detaches; nothing else is released.
        if (isAttached()) {
            detach();
        }
    }
}
