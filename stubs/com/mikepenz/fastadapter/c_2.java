// Stand-in for FastAdapter IAdapter: the source of some of a FastAdapter's items.
package com.mikepenz.fastadapter;

public interface c_2<Item extends h> {
    /** getFastAdapter */
    b_2<Item> d();
}
