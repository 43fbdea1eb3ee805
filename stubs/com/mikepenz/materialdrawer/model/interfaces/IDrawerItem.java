// Stand-in for MaterialDrawer IDrawerItem: an item that makes its own row view in the drawer.
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;
import com.mikepenz.materialdrawer.Drawer;

public interface IDrawerItem {
    long getIdentifier();

    /** the row shown in the drawer; the drawer passes itself for the click */
    View a(Context context, Drawer drawer);
}
