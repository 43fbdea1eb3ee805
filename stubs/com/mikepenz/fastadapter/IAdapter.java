// Stand-in for FastAdapter IAdapter: the source of some of a FastAdapter's items.
package com.mikepenz.fastadapter;

public interface IAdapter<Item extends IItem> {
    FastAdapter<Item> getFastAdapter();
}
