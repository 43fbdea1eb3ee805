// Stand-in for MaterialDrawer BaseSwitchDrawerItem (obfuscated): a row with a switch that keeps its checked state and reports changes.
package com.mikepenz.materialdrawer.d;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

public class c_2<T extends c_2<T>> extends b_2<T> {
    /** checked */
    public boolean a;
    /** onCheckedChangeListener */
    public com.mikepenz.materialdrawer.c.a_2 b;

    @Override public View a(Context context, com.mikepenz.materialdrawer.c_2 drawer) {
        Switch view = new Switch(context);
        View row = label(context);
        view.setText(((android.widget.TextView) row).getText());
        view.setTag(identifier);
        view.setPadding(row.getPaddingLeft(), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        view.setCompoundDrawablePadding(row.getPaddingLeft());
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        view.setChecked(a);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
                a = checked;
                if (b != null) {
                    b.a(checked);
                }
            }
        });
        return view;
    }
}
