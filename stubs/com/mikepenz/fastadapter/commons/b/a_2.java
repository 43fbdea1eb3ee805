// Stand-in for FastAdapter AbstractExpandableItem: an item with sub-items shown below it while expanded, and its own click listener.
package com.mikepenz.fastadapter.commons.b;

import com.mikepenz.fastadapter.b_2;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends com.mikepenz.fastadapter.b.a_2 {
    /** expanded */
    public boolean c;
    /** onItemClickListener */
    public b_2.c_2 listener;
    /** subItems */
    public List<com.mikepenz.fastadapter.h> subItems = new ArrayList<>();

    /** withOnItemClickListener */
    public a_2 a(b_2.c_2 listener) {
        this.listener = listener;
        return this;
    }

    /** withSubItems */
    @SuppressWarnings("unchecked")
    public a_2 a(List subItems) {
        this.subItems = new ArrayList<>(subItems);
        return this;
    }
}
