// Stand-in for MaterialDrawer DimenHolder: a size in dp.
package com.mikepenz.materialdrawer.holder;

import android.content.Context;

public class DimenHolder {
    private final int dp;

    private DimenHolder(int dp) {
        this.dp = dp;
    }

    public static DimenHolder fromDp(int dp) {
        return new DimenHolder(dp);
    }

    public int asPixel(Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
