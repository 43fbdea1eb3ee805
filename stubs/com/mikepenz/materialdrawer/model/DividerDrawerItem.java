// Stand-in for MaterialDrawer DividerDrawerItem: a one-pixel line.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Draws a light grey line one pixel high and always reports identifier -1.
 */
public class DividerDrawerItem implements IDrawerItem {
    @Override public long getIdentifier() {
        return -1;
    }

    @Override public View a(Context context, Drawer drawer) {
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
