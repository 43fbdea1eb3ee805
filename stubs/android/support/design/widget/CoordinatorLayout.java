// Stand-in for design CoordinatorLayout: a FrameLayout that hosts the Snackbar stand-in.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Extends FrameLayout here; the library's extends ViewGroup.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
