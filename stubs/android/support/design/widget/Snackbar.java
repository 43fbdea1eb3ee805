// Stand-in for design Snackbar: a bar with a message and an optional action, added to the bottom of the nearest FrameLayout and removed after its duration.
package android.support.design.widget;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    /**
     * Used directly as milliseconds; in the library LENGTH_LONG is the flag 0, which it maps to
     * 2750 ms.
     */
    public static final int LENGTH_LONG = 2750;
    private final FrameLayout parent;
    private final LinearLayout bar;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable onDismiss;
    private boolean shown;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(Color.DKGRAY);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** make(view, resId, LENGTH_LONG) */
    public static Snackbar a(View view, int resId) {
        return make(view, view.getResources().getText(resId), LENGTH_LONG);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // Takes the nearest FrameLayout, the view itself included; the library prefers a
        // CoordinatorLayout or the content frame.
        while (!(view instanceof FrameLayout) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return new Snackbar((FrameLayout) view, text, duration);
    }

    /** setAction: the action also dismisses the bar. */
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        Button action = new Button(parent.getContext());
        action.setText(text);
        action.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        bar.addView(action);
        return this;
    }

    /** Runs once when the bar goes away, whatever the reason. */
    public Snackbar setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    /** show */
    public void a() {
        shown = true;
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Shown at once, with no queue and no animation.
        handler.postDelayed(this::dismiss, duration);
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        handler.removeCallbacksAndMessages(null);
        parent.removeView(bar);
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
