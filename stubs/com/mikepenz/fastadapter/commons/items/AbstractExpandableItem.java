// Stand-in for FastAdapter AbstractExpandableItem: an item with sub-items shown below it while expanded, and its own click listener.
package com.mikepenz.fastadapter.commons.items;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.FastAdapter;

import com.mikepenz.fastadapter.items.AbstractItem;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem extends AbstractItem {
    /** expanded */
    public boolean c;
    /** onItemClickListener */
    public FastAdapter.OnClickListener listener;
    /** subItems */
    public List<IItem> subItems = new ArrayList<>();

    /** withOnItemClickListener */
    public AbstractExpandableItem a(FastAdapter.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** withSubItems */
    @SuppressWarnings("unchecked")
    public AbstractExpandableItem a(List subItems) {
        this.subItems = new ArrayList<>(subItems);
        return this;
    }
}
