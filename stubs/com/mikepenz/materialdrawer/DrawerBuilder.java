// Stand-in for MaterialDrawer DrawerBuilder: wraps the activity's content in the drawer layout with a start-side list of the items.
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

import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out as plain views in a ScrollView, unlike the library's slider, which is built
 * on a RecyclerView.
 */
public class DrawerBuilder {
    private final Activity activity;
    private Bundle savedInstanceState;
    private int layoutRes;
    private final List<IDrawerItem> items = new ArrayList<>();
    private Drawer.OnDrawerItemClickListener listener;
    private DimenHolder headerHeight;

    public DrawerBuilder(Activity activity) {
        this.activity = activity;
    }

    public DrawerBuilder withSavedInstance(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    public DrawerBuilder withDrawerLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public DrawerBuilder withDrawerItems(List<IDrawerItem> items) {
        this.items.addAll(items);
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** space kept above the items */
    public DrawerBuilder withHeaderHeight(DimenHolder height) {
        this.headerHeight = height;
        return this;
    }

    // The argument-less setters are flags (toolbar, animation, translucency, stable ids, first
    // click) that only change the look of the real drawer.
    public DrawerBuilder a() {
        return this;
    }

    public DrawerBuilder b() {
        return this;
    }

    public DrawerBuilder c() {
        return this;
    }

    public DrawerBuilder d() {
        return this;
    }

    public DrawerBuilder e() {
        return this;
    }

    public DrawerBuilder f() {
        return this;
    }

    public Drawer build() {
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
        // A fixed 300dp width in this stub, where the library derives the drawer width from the
        // screen size.
        int width = (int) (300 * activity.getResources().getDisplayMetrics().density);
        layout.addView(scroll, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        layout.closeDrawer(Gravity.START);

        Drawer drawer = new Drawer(layout, slider, items, listener);
        if (savedInstanceState != null) {
            drawer.restore(savedInstanceState);
        }
        return drawer;
    }
}
