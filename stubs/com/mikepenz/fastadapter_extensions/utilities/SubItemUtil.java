// Stand-in for FastAdapter SubItemUtil: finds the selected items of an adapter.
package com.mikepenz.fastadapter_extensions.utilities;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.HashSet;
import java.util.Set;

public final class SubItemUtil {
    public static <Item extends IItem> Set<Item> getSelectedItems(FastAdapter<Item> adapter) {
        Set<Item> selected = new HashSet<>();
        for (int position : adapter.getSelections()) {
            selected.add(adapter.getItem(position));
        }
        return selected;
    }
}
