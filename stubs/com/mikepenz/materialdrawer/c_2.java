// Stand-in for MaterialDrawer Drawer (obfuscated): the built drawer; a click on an item calls the listener and closes the drawer unless the listener consumes it.
package com.mikepenz.materialdrawer;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class c_2 {
    /** OnDrawerItemClickListener */
    public interface a_2 {
        boolean a(com.mikepenz.materialdrawer.d.a.a_2 drawerItem);
    }

    static final String BUNDLE_OPEN = "bundle_drawer_open";
    static final String BUNDLE_SELECTION = "bundle_selection";

    private final DrawerLayout layout;
    private final LinearLayout slider;
    private final List<com.mikepenz.materialdrawer.d.a.a_2> items;
    private final a_2 listener;
    private long selection = -1;

    c_2(DrawerLayout layout, LinearLayout slider, List<com.mikepenz.materialdrawer.d.a.a_2> items, a_2 listener) {
        this.layout = layout;
        this.slider = slider;
        this.items = items;
        this.listener = listener;
        for (com.mikepenz.materialdrawer.d.a.a_2 item : items) {
            slider.addView(item.a(layout.getContext(), this));
        }
    }

    /** getDrawerLayout */
    public DrawerLayout a() {
        return layout;
    }

    /** setActionBarDrawerToggle: the toggle already holds this layout, and the framework bar has no indicator to animate */
    public void a(ActionBarDrawerToggle toggle) {
    }

    /** saveInstanceState */
    public Bundle a(Bundle outState) {
        if (outState != null) {
            outState.putBoolean(BUNDLE_OPEN, layout.isDrawerOpen(Gravity.START));
            outState.putLong(BUNDLE_SELECTION, selection);
        }
        return outState;
    }

    /** setSelection(identifier, fireOnClick) */
    public void a(long identifier, boolean fireOnClick) {
        for (com.mikepenz.materialdrawer.d.a.a_2 item : items) {
            if (item.f() == identifier) {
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
            boolean selectable = !(items.get(i) instanceof com.mikepenz.materialdrawer.d.b_2)
                || ((com.mikepenz.materialdrawer.d.b_2<?>) items.get(i)).isSelectable();
            row.setActivated(selectable && items.get(i).f() == identifier);
        }
    }

    /** the row's click: selection, the listener, then closing unless the listener consumed it */
    public void onItemClick(com.mikepenz.materialdrawer.d.a.a_2 item, View row) {
        if (!(item instanceof com.mikepenz.materialdrawer.d.b_2) || ((com.mikepenz.materialdrawer.d.b_2<?>) item).isSelectable()) {
            select(item.f());
        }
        if (listener == null || !listener.a(item)) {
            layout.closeDrawer(Gravity.START);
        }
    }
}
