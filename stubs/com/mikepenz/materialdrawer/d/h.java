// Stand-in for MaterialDrawer DividerDrawerItem (obfuscated): a one-pixel line.
package com.mikepenz.materialdrawer.d;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class h implements com.mikepenz.materialdrawer.d.a.a_2 {
    @Override public long f() {
        return -1;
    }

    @Override public View a(Context context, com.mikepenz.materialdrawer.c_2 drawer) {
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
