// Stand-in for MaterialDrawer Drawer: the built drawer; a click on an item calls the listener and closes the drawer unless the listener consumes it.
package com.mikepenz.materialdrawer;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import java.util.List;

public class Drawer {
    public interface OnDrawerItemClickListener {
        /**
         * Receives only the item in this stub; the library's click callback also gets the row view
         * and its position.
         */
        boolean a(IDrawerItem drawerItem);
    }

    static final String BUNDLE_OPEN = "bundle_drawer_open";
    static final String BUNDLE_SELECTION = "bundle_selection";

    private final DrawerLayout layout;
    private final LinearLayout slider;
    private final List<IDrawerItem> items;
    private final OnDrawerItemClickListener listener;
    private long selection = -1;

    Drawer(DrawerLayout layout, LinearLayout slider, List<IDrawerItem> items, OnDrawerItemClickListener listener) {
        this.layout = layout;
        this.slider = slider;
        this.items = items;
        this.listener = listener;
        for (IDrawerItem item : items) {
            slider.addView(item.a(layout.getContext(), this));
        }
    }

    public DrawerLayout getDrawerLayout() {
        return layout;
    }

    /** the toggle already holds this layout, and the framework bar has no indicator to animate */
    public void setActionBarDrawerToggle(ActionBarDrawerToggle toggle) {
    }

    public Bundle saveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean(BUNDLE_OPEN, layout.isDrawerOpen(Gravity.START));
            outState.putLong(BUNDLE_SELECTION, selection);
        }
        return outState;
    }

    public void setSelection(long identifier, boolean fireOnClick) {
        for (IDrawerItem item : items) {
            if (item.getIdentifier() == identifier) {
                select(identifier);
                if (fireOnClick && listener != null) {
                    listener.a(item);
                }
            }
        }
    }

    void restore(Bundle savedInstanceState) {
        select(savedInstanceState.getLong(BUNDLE_SELECTION, -1));
        if (savedInstanceState.getBoolean(BUNDLE_OPEN)) {
            layout.openDrawer(Gravity.START);
        }
    }

    private void select(long identifier) {
        selection = identifier;
        for (int i = 0; i < slider.getChildCount(); i++) {
            View row = slider.getChildAt(i);
            boolean selectable = !(items.get(i) instanceof BaseDrawerItem)
                || ((BaseDrawerItem<?>) items.get(i)).isSelectable();
            row.setActivated(selectable && items.get(i).getIdentifier() == identifier);
        }
    }

    /** the row's click: selection, the listener, then closing unless the listener consumed it */
    public void onItemClick(IDrawerItem item, View row) {
        if (!(item instanceof BaseDrawerItem) || ((BaseDrawerItem<?>) item).isSelectable()) {
            select(item.getIdentifier());
        }
        if (listener == null || !listener.a(item)) {
            layout.closeDrawer(Gravity.START);
        }
    }
}
