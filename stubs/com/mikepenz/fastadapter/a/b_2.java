// Stand-in for FastAdapter HeaderAdapter: an ItemAdapter for items placed before the others (none here).
package com.mikepenz.fastadapter.a;

import com.mikepenz.fastadapter.h;

public class b_2<Item extends h> extends c_2<Item> {
}
