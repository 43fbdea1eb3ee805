// Stand-in for FastAdapter SubItemUtil: finds the selected items of an adapter.
package com.mikepenz.a.a;

import com.mikepenz.fastadapter.h;

import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    /** getSelectedItems */
    public static <Item extends h> Set<Item> a(com.mikepenz.fastadapter.b_2<Item> adapter) {
        Set<Item> selected = new HashSet<>();
        for (int position : adapter.b()) {
            selected.add(adapter.c(position));
        }
        return selected;
    }
}
