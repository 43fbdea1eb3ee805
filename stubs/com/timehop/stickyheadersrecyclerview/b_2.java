// Stand-in for sticky-headers-recyclerview StickyRecyclerHeadersAdapter (obfuscated).
package com.timehop.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface b_2 {
    /** getHeaderId */
    long a(int position);

    /** onCreateHeaderViewHolder */
    RecyclerView.v a(ViewGroup parent);

    /** onBindHeaderViewHolder */
    void a(RecyclerView.v holder, int position);
}
