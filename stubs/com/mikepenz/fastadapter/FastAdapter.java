// Stand-in for FastAdapter FastAdapter: a RecyclerView adapter over an ItemAdapter's items, with click, long-click and selection handling.
package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.items.AbstractExpandableItem;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FastAdapter<Item extends IItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** positionBasedStateManagement */
    public boolean n = true;
    /** selections */
    public Set<Integer> o = new HashSet<>();
    /** onPreClickListener, onClickListener */
    public OnClickListener<Item> r, s;
    /** onPreLongClickListener, onLongClickListener */
    public OnLongClickListener<Item> t, u;
    public ItemAdapter<Item> source;
    private boolean selectable;

    /** withSelectable */
    public FastAdapter<Item> a(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    private List<Item> items() {
        return source == null ? Collections.<Item>emptyList() : source.b;
    }

    @Override
    public int a() {
        return items().size();
    }

    /** getItem */
    public Item c(int position) {
        return items().get(position);
    }

    /** getPosition */
    public int a(Item item) {
        return items().indexOf(item);
    }

    /** getSelections */
    public Set<Integer> b() {
        Set<Integer> selections = new HashSet<>();
        for (int i = 0; i < a(); i++) {
            if (c(i).isSelected()) {
                selections.add(i);
            }
        }
        return selections;
    }

    /** select */
    public void i(int position) {
        Item item = c(position);
        if (selectable && item.isSelectable()) {
            item.setSelected(true);
            notifyAdapterDataSetChanged();
        }
    }

    /** deselect */
    public void a(int position, Iterator<Integer> positions) {
        c(position).setSelected(false);
        notifyAdapterDataSetChanged();
    }

    /** deselect all */
    public void c() {
        for (Item item : items()) {
            item.setSelected(false);
        }
        notifyAdapterDataSetChanged();
    }

    /** select all */
    public void d() {
        for (int i = 0; i < a(); i++) {
            i(i);
        }
    }

    /** notifyAdapterItemChanged; an expandable item is expanded or collapsed first (toggleExpandable) */
    @SuppressWarnings("unchecked")
    public void d(int position) {
        if (c(position) instanceof AbstractExpandableItem) {
            AbstractExpandableItem item = (AbstractExpandableItem) c(position);
            if (item.c) {
                source.b.removeAll(item.subItems);
            } else {
                source.b.addAll(position + 1, (List<Item>) (List<?>) item.subItems);
            }
            item.c = !item.c;
        }
        notifyAdapterDataSetChanged();
    }

    public void notifyAdapterDataSetChanged() {
        o = b();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return c(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Item type = null;
        for (Item item : items()) {
            if (item.getType() == viewType) {
                type = item;
                break;
            }
        }
        final RecyclerView.ViewHolder holder = type.getViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(type.getLayoutRes(), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                int position = holder.getLayoutPosition();
                Item item = c(position);
                if (item instanceof AbstractExpandableItem
                        && ((AbstractExpandableItem) item).listener != null
                        && ((AbstractExpandableItem) item).listener.a(v, source, item, position)) {
                    return;
                }
                if (r == null || !r.a(v, source, item, position)) {
                    if (s != null) {
                        s.a(v, source, item, position);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition();
                Item item = c(position);
                return (t != null && t.a(v, item, position)) || (u != null && u.a(v, item, position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(c(position));
        c(position).bindView(holder, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((Item) holder.itemView.getTag()).unbindView(holder);
    }

    public interface OnClickListener<Item extends IItem> {
        boolean a(View v, IAdapter<Item> adapter, Item item, int position);
    }

    public interface OnLongClickListener<Item extends IItem> {
        boolean a(View v, Item item, int position);
    }

    public static class RelativeInfo<Item extends IItem> {
        public Item b;
        public int c;
    }
}
