/*
 * TextView that passes itself to TypefaceApplier.apply straight after construction; all three
 * constructors, whether used from code or by XML inflation, end in the same initTypeface call.
 */
package ab.roboto.widgets;

import ab.roboto.a.TypefaceApplier;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoTextView extends TextView {

    public RobotoTextView(Context context) {
        super(context);
        initTypeface();
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }

    private void initTypeface() {
        // isInEditMode is true inside the layout editor preview, so the applier is skipped there
        // and runs only on a real device.
        if (!isInEditMode()) {
            TypefaceApplier.apply(this);
        }
    }
}
