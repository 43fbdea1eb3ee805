/*
 * ImageView that measures itself with its width spec for both dimensions.
 */
package app.screenrecorder.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView which is always square with dimension equal to it's width
 */

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(final Context context, final AttributeSet attrs,
                           final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // The parent's height spec is ignored, so an exact 200px width yields a 200px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
