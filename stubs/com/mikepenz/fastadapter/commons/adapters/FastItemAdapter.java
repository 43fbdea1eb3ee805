// Stand-in for FastAdapter FastItemAdapter: a FastAdapter with its own ItemAdapter.
package com.mikepenz.fastadapter.commons.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import java.util.List;

public class FastItemAdapter<Item extends IItem> extends FastAdapter<Item> {
    public final ItemAdapter<Item> itemAdapter = new ItemAdapter<>();

    public FastItemAdapter() {
        itemAdapter.wrap(this);
    }

    public FastItemAdapter<Item> add(int position, Item item) {
        itemAdapter.add(position, item);
        return this;
    }

    public FastItemAdapter<Item> set(List<Item> items) {
        itemAdapter.set(items);
        return this;
    }

    public int getAdapterPosition(Item item) {
        return getPosition(item);
    }
}
