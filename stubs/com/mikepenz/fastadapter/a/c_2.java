// Stand-in for FastAdapter ItemAdapter: holds items in a list, kept in the order of its comparator.
package com.mikepenz.fastadapter.a;

import com.mikepenz.fastadapter.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class c_2<Item extends h> implements com.mikepenz.fastadapter.c_2<Item> {
    public List<Item> b = new ArrayList<>();
    private Comparator<Item> comparator;
    com.mikepenz.fastadapter.b_2<Item> fastAdapter;

    /** wrap: makes this the item source of the given FastAdapter */
    public com.mikepenz.fastadapter.b_2<Item> a(com.mikepenz.fastadapter.b_2<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
        fastAdapter.source = this;
        return fastAdapter;
    }

    @Override
    public com.mikepenz.fastadapter.b_2<Item> d() {
        return fastAdapter;
    }

    /** getComparator */
    public Comparator<Item> e() {
        return comparator;
    }

    /** withComparator: sorts now and on each set */
    public c_2<Item> a(Comparator<Item> comparator) {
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
    public c_2<Item> b(Item item) {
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
