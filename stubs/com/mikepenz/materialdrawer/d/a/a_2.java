// Stand-in for MaterialDrawer IDrawerItem (obfuscated): an item that makes its own row view in the drawer.
package com.mikepenz.materialdrawer.d.a;

import android.content.Context;
import android.view.View;

public interface a_2 {
    /** getIdentifier */
    long f();

    /** the row shown in the drawer; the drawer passes itself for the click */
    View a(Context context, com.mikepenz.materialdrawer.c_2 drawer);
}
