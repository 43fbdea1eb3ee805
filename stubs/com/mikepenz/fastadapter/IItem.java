// Stand-in for FastAdapter IItem: one list item that makes and binds its own view.
package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public interface IItem {
    int getType();

    int getLayoutRes();

    RecyclerView.ViewHolder getViewHolder(View view);

    void bindView(RecyclerView.ViewHolder holder, List payloads);

    void unbindView(RecyclerView.ViewHolder holder);

    boolean isSelected();

    boolean isSelectable();

    /** withSetSelected */
    void setSelected(boolean selected);
}
