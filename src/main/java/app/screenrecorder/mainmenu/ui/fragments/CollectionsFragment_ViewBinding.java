/*
 * Fills CollectionsFragment's @BindView fields from the inflated layout. The constructor looks up
 * each id under source and assigns the view to target, which is what ButterKnife.bind(this, view)
 * in onCreateView relies on. Each lookup is required, so a layout missing one of these ids fails
 * with the quoted field description instead of leaving the field null.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollectionsFragment_ViewBinding implements Unbinder {
    private CollectionsFragment target;

    public CollectionsFragment_ViewBinding(CollectionsFragment target, View source) {
        this.target = target;
        target.viewEmptyList = Utils.findRequiredView(source, R.id.view_empty_list, "field 'viewEmptyList'");
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.iconNoItems = Utils.findRequiredViewAsType(source, R.id.icon_no_items, "field 'iconNoItems'", ImageView.class);
        target.labelNoItems = Utils.findRequiredViewAsType(source, R.id.label_no_items, "field 'labelNoItems'", TextView.class);
        target.labelDirectory = Utils.findRequiredViewAsType(source, R.id.directory, "field 'labelDirectory'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }
}
