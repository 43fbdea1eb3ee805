// Stand-in for support-v4 SwipeRefreshLayout: a FrameLayout that starts a refresh when pulled down far enough and shows a spinner while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar spinner;
    private b_2 listener;
    /**
     * Pixels; the library defaults to 64 dp scaled by density.
     */
    private int distance = 64;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getY() - downY >= distance && !isRefreshing()) {
            setRefreshing(true);
            if (listener != null) {
                listener.a();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        spinner.bringToFront();
    }

    public boolean isRefreshing() {
        return spinner.getVisibility() == VISIBLE;
    }

    public void setColorSchemeColors(int... colors) {
        // Uses only the first colour; the library cycles through all.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    public void setDistanceToTriggerSync(int distance) {
        this.distance = distance;
    }

    public void setOnRefreshListener(b_2 listener) {
        this.listener = listener;
    }

    /** OnRefreshListener */
    public interface b_2 {
        /** onRefresh */
        void a();
    }
}
