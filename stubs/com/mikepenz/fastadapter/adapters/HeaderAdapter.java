// Stand-in for FastAdapter HeaderAdapter: an ItemAdapter for items placed before the others (none here).
package com.mikepenz.fastadapter.adapters;

import com.mikepenz.fastadapter.IItem;

public class HeaderAdapter<Item extends IItem> extends ItemAdapter<Item> {
}
