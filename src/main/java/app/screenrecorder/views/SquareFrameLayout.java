/*
 * FrameLayout that measures itself with the width spec for both dimensions.
 */
package app.screenrecorder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout which is always square
 */
public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed twice, so the parent's height spec is ignored; an exact 300px
        // width also gives an exact 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
