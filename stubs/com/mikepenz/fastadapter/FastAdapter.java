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

/**
 * Serves every item from one ItemAdapter set as its source, and an empty list when none is set.
 * The library's FastAdapter can combine several adapters; this stub reads from that single source
 * only.
 */
public class FastAdapter<Item extends IItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean positionBasedStateManagement = true;
    public Set<Integer> selections = new HashSet<>();
    public OnClickListener<Item> onPreClickListener, onClickListener;
    public OnLongClickListener<Item> onPreLongClickListener, onLongClickListener;
    public ItemAdapter<Item> source;
    private boolean selectable;

    public FastAdapter<Item> withSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    private List<Item> items() {
        return source == null ? Collections.<Item>emptyList() : source.items;
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    public Item getItem(int position) {
        return items().get(position);
    }

    public int getPosition(Item item) {
        return items().indexOf(item);
    }

    public Set<Integer> getSelections() {
        Set<Integer> selections = new HashSet<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isSelected()) {
                selections.add(i);
            }
        }
        return selections;
    }

    public void select(int position) {
        Item item = getItem(position);
        if (selectable && item.isSelectable()) {
            item.setSelected(true);
            notifyAdapterDataSetChanged();
        }
    }

    /**
     * The iterator argument is ignored in this stub, while the library's version removes the
     * position through it.
     */
    public void deselect(int position, Iterator<Integer> positions) {
        getItem(position).setSelected(false);
        notifyAdapterDataSetChanged();
    }

    /** all */
    public void deselect() {
        for (Item item : items()) {
            item.setSelected(false);
        }
        notifyAdapterDataSetChanged();
    }

    /** all */
    public void select() {
        for (int i = 0; i < getItemCount(); i++) {
            select(i);
        }
    }

    /** an expandable item is expanded or collapsed first (toggleExpandable) */
    @SuppressWarnings("unchecked")
    public void notifyAdapterItemChanged(int position) {
        if (getItem(position) instanceof AbstractExpandableItem) {
            AbstractExpandableItem item = (AbstractExpandableItem) getItem(position);
            if (item.expanded) {
                source.items.removeAll(item.subItems);
            } else {
                source.items.addAll(position + 1, (List<Item>) (List<?>) item.subItems);
            }
            item.expanded = !item.expanded;
        }
        // Redraws the whole list here, where the library method notifies only this one position
        // and never expands or collapses anything.
        notifyAdapterDataSetChanged();
    }

    public void notifyAdapterDataSetChanged() {
        selections = getSelections();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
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
                Item item = getItem(position);
                if (item instanceof AbstractExpandableItem
                        && ((AbstractExpandableItem) item).listener != null
                        && ((AbstractExpandableItem) item).listener.onClick(v, source, item, position)) {
                    return;
                }
                if (onPreClickListener == null || !onPreClickListener.onClick(v, source, item, position)) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v, source, item, position);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition();
                Item item = getItem(position);
                return (onPreLongClickListener != null && onPreLongClickListener.onLongClick(v, item, position))
                        || (onLongClickListener != null && onLongClickListener.onLongClick(v, item, position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(getItem(position));
        getItem(position).bindView(holder, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((Item) holder.itemView.getTag()).unbindView(holder);
    }

    public interface OnClickListener<Item extends IItem> {
        boolean onClick(View v, IAdapter<Item> adapter, Item item, int position);
    }

    public interface OnLongClickListener<Item extends IItem> {
        boolean onLongClick(View v, Item item, int position);
    }

    public static class RelativeInfo<Item extends IItem> {
        public Item item;
        public int position;
    }
}
