/*
 * Builds the floating record-control button and its window layout. create inflates the button view
 * and routes every touch on its stop view through a GestureDetector, which tells single taps from
 * double taps and calls the listener. createLayoutParams sizes the overlay window and places it at
 * the top corner on the side chosen by the locale's layout direction.
 */
package app.screenrecorder.recorder;

import ab.screenrecorder.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Locale;

@SuppressLint("ViewConstructor")
final class OverlayButton extends FrameLayout {

  interface OverlayButtonListener {
    void onSingleTap();
    void onDoubleTap();
  }

  private OverlayButton(Context context, final OverlayButtonListener listener, final boolean showBorder, final boolean singleTapEnabled) {
    super(context);

    inflate(context, R.layout.view_magic_button, this);

    final View stopView = findViewById(R.id.record_overlay_stop);
    if (showBorder) {
      stopView.setBackgroundResource(R.drawable.background_magic_button);
    }

    // onSingleTapConfirmed fires only after the double-tap wait has passed without a second tap,
    // so a double tap does not also trigger onSingleTap.
    final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

      @Override
      public final boolean onSingleTapConfirmed(MotionEvent event) {
        // With single taps disabled, a single tap is still consumed but does nothing; double taps
        // always reach the listener.
        if (singleTapEnabled) {
          listener.onSingleTap();
        }
        return true;
      }

      @Override
      public final boolean onDoubleTap(MotionEvent event) {
        listener.onDoubleTap();
        return true;
      }
    });

    stopView.setOnTouchListener(new OnTouchListener() {
      @Override
      public final boolean onTouch(View view, MotionEvent motionEvent) {
        detector.onTouchEvent(motionEvent);
        // Returning true claims the whole touch sequence, so the detector receives the up and
        // later events it needs to recognise taps.
        return true;
      }
    });
  }

  static OverlayButton create(Context context, OverlayButtonListener listener, boolean showBorder, boolean singleTapEnabled) {
    return new OverlayButton(context, listener, showBorder, singleTapEnabled);
  }

  static WindowManager.LayoutParams createLayoutParams(Context context) {
    int width = context.getResources().getDimensionPixelSize(R.dimen.overlay_width);

    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getRealMetrics(metrics);

    // The height is 24 density-independent pixels: at density 2.0 it is 48 px, and at 3.0 it is 72
    // px.
    int height = (int) (24 * metrics.density);
    final WindowManager.LayoutParams layout = new WindowManager.LayoutParams(width, height,
        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
        (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
            WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR),
        PixelFormat.TRANSLUCENT);
    // Right-to-left locales pin the button to the top left; all other locales pin it to the top
    // right.
    layout.gravity = Gravity.TOP | ((TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) ? Gravity.LEFT : (Gravity.RIGHT));
    return layout;
  }
}
