// Stand-in for FastAdapter ISubItem: an item shown under a parent item.
package com.mikepenz.fastadapter;

public interface j {
    /** withParent */
    Object a(h parent);

    /** getParent */
    h c();
}
