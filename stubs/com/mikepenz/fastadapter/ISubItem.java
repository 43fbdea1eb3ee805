// Stand-in for FastAdapter ISubItem: an item shown under a parent item.
package com.mikepenz.fastadapter;

public interface ISubItem {
    Object withParent(IItem parent);

    IItem getParent();
}
