// Stand-in for MaterialDrawer BaseDrawerItem (obfuscated): name, icon, identifier and selectable flag, shown as a clickable row.
package com.mikepenz.materialdrawer.d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class b_2<T extends b_2<T>> implements com.mikepenz.materialdrawer.d.a.a_2 {
    int nameRes;
    long identifier = -1;
    Drawable icon;
    boolean selectable = true;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** withName */
    public T a(int nameRes) {
        this.nameRes = nameRes;
        return self();
    }

    /** withIdentifier */
    public T a(long identifier) {
        this.identifier = identifier;
        return self();
    }

    /** withIcon */
    public T a(Drawable icon) {
        this.icon = icon;
        return self();
    }

    /** withSelectable */
    public T c(boolean selectable) {
        this.selectable = selectable;
        return self();
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override public long f() {
        return identifier;
    }

    TextView label(Context context) {
        TextView view = new TextView(context);
        view.setText(nameRes);
        view.setTag(identifier);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setCompoundDrawablePadding(pad);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        return view;
    }

    @Override public View a(Context context, final com.mikepenz.materialdrawer.c_2 drawer) {
        TextView view = label(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                drawer.onItemClick(b_2.this, v);
            }
        });
        return view;
    }
}
