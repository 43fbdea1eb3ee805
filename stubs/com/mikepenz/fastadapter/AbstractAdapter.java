// Stand-in for FastAdapter AbstractAdapter: an adapter that works on the items of the FastAdapter it wraps.
package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class AbstractAdapter<Item extends IItem> {
    private FastAdapter<Item> fastAdapter;

    public FastAdapter<Item> wrap(FastAdapter<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
        return fastAdapter;
    }

    /** by global position */
    public Item getItem(int position) {
        return fastAdapter.getItem(position);
    }

    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        fastAdapter.registerAdapterDataObserver(observer);
    }

    public abstract int getGlobalPosition(int position);

    public abstract int getAdapterPosition(long identifier);

    public abstract int getAdapterItemCount();

    public abstract List<Item> getAdapterItems();

    public abstract int getOrder();

    public abstract Item getAdapterItem(int position);
}
