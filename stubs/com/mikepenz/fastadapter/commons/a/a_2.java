// Stand-in for FastAdapter FastItemAdapter: a FastAdapter with its own ItemAdapter w.
package com.mikepenz.fastadapter.commons.a;

import com.mikepenz.fastadapter.h;

import java.util.List;

public class a_2<Item extends h> extends com.mikepenz.fastadapter.b_2<Item> {
    /** itemAdapter */
    public final com.mikepenz.fastadapter.a.c_2<Item> w = new com.mikepenz.fastadapter.a.c_2<>();

    public a_2() {
        w.a(this);
    }

    /** add(position, item) */
    public a_2<Item> a(int position, Item item) {
        w.add(position, item);
        return this;
    }

    /** set */
    public a_2<Item> a(List<Item> items) {
        w.set(items);
        return this;
    }

    /** getAdapterPosition */
    public int b(Item item) {
        return a(item);
    }
}
