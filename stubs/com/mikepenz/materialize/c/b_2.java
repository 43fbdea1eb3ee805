// Stand-in for Materialize UIUtils (obfuscated): reads a colour attribute of the context's theme.
package com.mikepenz.materialize.c;

import android.content.Context;
import android.util.TypedValue;

public class b_2 {
    /** getThemeColor */
    public static int a(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }
}
