// Stand-in for FastAdapter FastItemAdapter: a FastAdapter with its own ItemAdapter w.
package com.mikepenz.fastadapter.commons.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import java.util.List;

public class FastItemAdapter<Item extends IItem> extends FastAdapter<Item> {
    /** itemAdapter */
    public final ItemAdapter<Item> w = new ItemAdapter<>();

    public FastItemAdapter() {
        w.a(this);
    }

    /** add(position, item) */
    public FastItemAdapter<Item> a(int position, Item item) {
        w.add(position, item);
        return this;
    }

    /** set */
    public FastItemAdapter<Item> a(List<Item> items) {
        w.set(items);
        return this;
    }

    /** getAdapterPosition */
    public int b(Item item) {
        return a(item);
    }
}
