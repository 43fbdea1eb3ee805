// Stand-in for FastAdapter IItem: one list item that makes and binds its own view.
package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public interface IItem {
    /** getType */
    int a();

    /** getLayoutRes */
    int b();

    /** getViewHolder */
    RecyclerView.v a(View view);

    /** bindView */
    void a(RecyclerView.v holder, List payloads);

    /** unbindView */
    void a(RecyclerView.v holder);

    /** isSelected */
    boolean h();

    /** isSelectable */
    boolean d_();

    /** withSetSelected */
    void setSelected(boolean selected);
}
