// Stand-in for FastAdapter ItemAdapter: holds items in a list, kept in the order of its comparator.
package com.mikepenz.fastadapter.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemAdapter<Item extends IItem> implements IAdapter<Item> {
    public List<Item> b = new ArrayList<>();
    private Comparator<Item> comparator;
    FastAdapter<Item> fastAdapter;

    /** wrap: makes this the item source of the given FastAdapter */
    public FastAdapter<Item> a(FastAdapter<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
        fastAdapter.source = this;
        return fastAdapter;
    }

    @Override
    public FastAdapter<Item> d() {
        return fastAdapter;
    }

    /** getComparator */
    public Comparator<Item> e() {
        return comparator;
    }

    /** withComparator: sorts now and on each set */
    public ItemAdapter<Item> a(Comparator<Item> comparator) {
        this.comparator = comparator;
        set(b);
        return this;
    }

    /** set */
    public void set(List<Item> items) {
        b = new ArrayList<>(items);
        if (comparator != null) {
            Collections.sort(b, comparator);
        }
        changed();
    }

    /** add */
    public ItemAdapter<Item> b(Item item) {
        b.add(item);
        changed();
        return this;
    }

    public void add(int position, Item item) {
        b.add(position, item);
        changed();
    }

    /** remove */
    public void f(int position) {
        b.remove(position);
        changed();
    }

    void changed() {
        if (fastAdapter != null) {
            fastAdapter.notifyAdapterDataSetChanged();
        }
    }
}
