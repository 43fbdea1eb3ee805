// Stand-in for FastAdapter AbstractAdapter: an adapter that works on the items of the FastAdapter it wraps.
package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class AbstractAdapter<Item extends IItem> {
    private FastAdapter<Item> fastAdapter;

    /** wrap */
    public FastAdapter<Item> a(FastAdapter<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
        return fastAdapter;
    }

    /** getItem (global position) */
    public Item e(int position) {
        return fastAdapter.c(position);
    }

    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        fastAdapter.registerAdapterDataObserver(observer);
    }

    /** getGlobalPosition */
    public abstract int b(int position);

    /** getAdapterPosition(identifier) */
    public abstract int a(long identifier);

    /** getAdapterItemCount */
    public abstract int b();

    /** getAdapterItems */
    public abstract List<Item> c();

    /** getOrder */
    public abstract int e_();

    /** getAdapterItem */
    public abstract Item c(int position);
}
