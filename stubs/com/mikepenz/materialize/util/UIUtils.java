// Stand-in for Materialize UIUtils: reads a colour attribute of the context's theme.
package com.mikepenz.materialize.util;

import android.content.Context;
import android.util.TypedValue;

public class UIUtils {
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }
}
