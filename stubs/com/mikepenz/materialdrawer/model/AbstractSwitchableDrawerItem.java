// Stand-in for MaterialDrawer AbstractSwitchableDrawerItem: a row with a switch that keeps its checked state and reports changes.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;

public class AbstractSwitchableDrawerItem<T extends AbstractSwitchableDrawerItem<T>> extends BaseDrawerItem<T> {
    public boolean checked;
    public OnCheckedChangeListener onCheckedChangeListener;

    @Override public View a(Context context, Drawer drawer) {
        Switch view = new Switch(context);
        View row = label(context);
        view.setText(((android.widget.TextView) row).getText());
        view.setTag(identifier);
        view.setPadding(row.getPaddingLeft(), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        view.setCompoundDrawablePadding(row.getPaddingLeft());
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
                AbstractSwitchableDrawerItem.this.checked = checked;
                if (onCheckedChangeListener != null) {
                    // Reports only the new state in this stub; the library's checked-change
                    // callback also passes the drawer item and the switch.
                    onCheckedChangeListener.a(checked);
                }
            }
        });
        return view;
    }
}
