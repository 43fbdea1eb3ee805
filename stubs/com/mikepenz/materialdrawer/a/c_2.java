// Stand-in for MaterialDrawer DimenHolder (obfuscated): a size in dp.
package com.mikepenz.materialdrawer.a;

import android.content.Context;

public class c_2 {
    private final int dp;

    private c_2(int dp) {
        this.dp = dp;
    }

    /** fromDp */
    public static c_2 a(int dp) {
        return new c_2(dp);
    }

    public int asPixel(Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
