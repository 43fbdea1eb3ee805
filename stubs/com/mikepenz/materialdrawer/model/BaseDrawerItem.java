// Stand-in for MaterialDrawer BaseDrawerItem: name, icon, identifier and selectable flag, shown as a clickable row.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Each row here is a bare TextView with the icon at its start and padding based on 16 dp (for
 * example 32 px beside the text and 16 px above and below at density 2), and a click goes straight
 * to drawer.onItemClick; the library builds its rows from its own layouts instead.
 */
public abstract class BaseDrawerItem<T extends BaseDrawerItem<T>> implements IDrawerItem {
    int nameRes;
    long identifier = -1;
    Drawable icon;
    boolean selectable = true;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T withName(int nameRes) {
        this.nameRes = nameRes;
        return self();
    }

    public T withIdentifier(long identifier) {
        this.identifier = identifier;
        return self();
    }

    public T withIcon(Drawable icon) {
        this.icon = icon;
        return self();
    }

    public T withSelectable(boolean selectable) {
        this.selectable = selectable;
        return self();
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override public long getIdentifier() {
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

    @Override public View a(Context context, final Drawer drawer) {
        TextView view = label(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                drawer.onItemClick(BaseDrawerItem.this, v);
            }
        });
        return view;
    }
}
