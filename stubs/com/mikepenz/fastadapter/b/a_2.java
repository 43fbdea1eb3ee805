// Stand-in for FastAdapter AbstractItem: keeps the selected flag and marks the bound view selected.
package com.mikepenz.fastadapter.b;

import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter.h;

import java.util.List;

public abstract class a_2 implements h {
    private boolean selected;

    @Override
    public void a(RecyclerView.v holder, List payloads) {
        holder.c.setSelected(selected);
    }

    @Override
    public void a(RecyclerView.v holder) {
    }

    @Override
    public boolean h() {
        return selected;
    }

    @Override
    public boolean d_() {
        return true;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
