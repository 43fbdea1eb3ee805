// Stand-in for support-v4 ContextCompat (obfuscated): getColor through Context.getColor.
package android.support.v4.b;

import android.content.Context;

public class b_2 {
    /** getColor */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
