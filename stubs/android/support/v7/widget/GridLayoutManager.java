// Stand-in for recyclerview-v7 GridLayoutManager: tells the RecyclerView stand-in how many items go in one row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
