// Stand-in for MaterialDrawer DrawerBuilder (obfuscated): wraps the activity's content in the drawer layout with a start-side list of the items.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final Activity activity;
    private Bundle savedInstanceState;
    private int layoutRes;
    private final List<com.mikepenz.materialdrawer.d.a.a_2> items = new ArrayList<>();
    private c_2.a_2 listener;
    private com.mikepenz.materialdrawer.a.c_2 headerHeight;

    public d_2(Activity activity) {
        this.activity = activity;
    }

    /** withSavedInstance */
    public d_2 a(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    /** withDrawerLayout */
    public d_2 a(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /** withDrawerItems */
    public d_2 a(List<com.mikepenz.materialdrawer.d.a.a_2> items) {
        this.items.addAll(items);
        return this;
    }

    /** withOnDrawerItemClickListener */
    public d_2 a(c_2.a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** withHeaderHeight: space kept above the items */
    public d_2 a(com.mikepenz.materialdrawer.a.c_2 height) {
        this.headerHeight = height;
        return this;
    }

    // The argument-less setters are flags (toolbar, animation, translucency, stable ids, first
    // click) that only change the look of the real drawer.
    public d_2 a() {
        return this;
    }

    public d_2 b() {
        return this;
    }

    public d_2 c() {
        return this;
    }

    public d_2 d() {
        return this;
    }

    public d_2 e() {
        return this;
    }

    public d_2 f() {
        return this;
    }

    /** build */
    public c_2 k() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        content.removeView(root);
        DrawerLayout layout = (DrawerLayout) LayoutInflater.from(activity).inflate(layoutRes, content, false);
        layout.addView(root, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        content.addView(layout);

        LinearLayout slider = new LinearLayout(activity);
        slider.setOrientation(LinearLayout.VERTICAL);
        if (headerHeight != null) {
            slider.setPadding(0, headerHeight.asPixel(activity), 0, 0);
        }
        ScrollView scroll = new ScrollView(activity);
        TypedValue background = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true)) {
            scroll.setBackgroundColor(background.data);
        }
        scroll.addView(slider);
        int width = (int) (300 * activity.getResources().getDisplayMetrics().density);
        layout.addView(scroll, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        layout.closeDrawer(Gravity.START);

        c_2 drawer = new c_2(layout, slider, items, listener);
        if (savedInstanceState != null) {
            drawer.restore(savedInstanceState);
        }
        return drawer;
    }
}
