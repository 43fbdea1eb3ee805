// Stand-in for FastAdapter AbstractItem: keeps the selected flag and marks the bound view selected.
package com.mikepenz.fastadapter.items;

import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

public abstract class AbstractItem implements IItem {
    private boolean selected;

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        holder.itemView.setSelected(selected);
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Fixed true in this stub; the library item lets withSelectable turn it off.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
