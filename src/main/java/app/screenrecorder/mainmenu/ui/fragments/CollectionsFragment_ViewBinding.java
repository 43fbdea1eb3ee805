package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class CollectionsFragment_ViewBinding implements Unbinder {
    private CollectionsFragment target;

    public CollectionsFragment_ViewBinding(CollectionsFragment target, View source) {
        this.target = target;
        target.viewEmptyList = butterknife.a.b_2.a(source, R.id.view_empty_list, "field 'viewEmptyList'");
        target.coordinatorLayout = butterknife.a.b_2.a(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.recyclerView = butterknife.a.b_2.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.iconNoItems = butterknife.a.b_2.a(source, R.id.icon_no_items, "field 'iconNoItems'", ImageView.class);
        target.labelNoItems = butterknife.a.b_2.a(source, R.id.label_no_items, "field 'labelNoItems'", TextView.class);
        target.labelDirectory = butterknife.a.b_2.a(source, R.id.directory, "field 'labelDirectory'", TextView.class);
        target.swipeRefreshLayout = butterknife.a.b_2.a(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }
}
