// Stand-in for FastAdapter ItemAdapter: holds items in a list, kept in the order of its comparator.
package com.mikepenz.fastadapter.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every change here rebuilds the FastAdapter's selections and redraws the whole list, where the
 * library notifies only the inserted, removed or replaced range.
 */
public class ItemAdapter<Item extends IItem> implements IAdapter<Item> {
    public List<Item> items = new ArrayList<>();
    private Comparator<Item> comparator;
    FastAdapter<Item> fastAdapter;

    /** makes this the item source of the given FastAdapter */
    public FastAdapter<Item> wrap(FastAdapter<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
        fastAdapter.source = this;
        return fastAdapter;
    }

    @Override
    public FastAdapter<Item> getFastAdapter() {
        return fastAdapter;
    }

    public Comparator<Item> getComparator() {
        return comparator;
    }

    /** sorts now and on each set */
    public ItemAdapter<Item> withComparator(Comparator<Item> comparator) {
        this.comparator = comparator;
        set(items);
        return this;
    }

    public void set(List<Item> items) {
        this.items = new ArrayList<>(items);
        if (comparator != null) {
            Collections.sort(this.items, comparator);
        }
        changed();
    }

    public ItemAdapter<Item> add(Item item) {
        items.add(item);
        changed();
        return this;
    }

    public void add(int position, Item item) {
        items.add(position, item);
        changed();
    }

    public void remove(int position) {
        items.remove(position);
        changed();
    }

    void changed() {
        if (fastAdapter != null) {
            fastAdapter.notifyAdapterDataSetChanged();
        }
    }
}
