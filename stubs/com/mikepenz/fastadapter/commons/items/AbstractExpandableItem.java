// Stand-in for FastAdapter AbstractExpandableItem: an item with sub-items shown below it while expanded, and its own click listener.
package com.mikepenz.fastadapter.commons.items;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.FastAdapter;

import com.mikepenz.fastadapter.items.AbstractItem;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem extends AbstractItem {
    public boolean expanded;
    /** onItemClickListener */
    public FastAdapter.OnClickListener listener;
    /** subItems */
    public List<IItem> subItems = new ArrayList<>();

    public AbstractExpandableItem withOnItemClickListener(FastAdapter.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public AbstractExpandableItem withSubItems(List subItems) {
        this.subItems = new ArrayList<>(subItems);
        return this;
    }
}
