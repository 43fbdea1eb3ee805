// Stand-in for FastAdapter UndoHelper: removes items at once and shows a Snackbar whose action puts them back; otherwise the listener commits the removal.
package com.mikepenz.fastadapter_extensions;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class UndoHelper<Item extends IItem> {
    private final FastItemAdapter<Item> adapter;
    private final UndoListener<Item> listener;
    private Snackbar snackbar;

    public UndoHelper(FastItemAdapter<Item> adapter, UndoListener<Item> listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public Snackbar remove(View view, String text, String action, Set<Integer> positions) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        final ArrayList<FastAdapter.RelativeInfo<Item>> removed = new ArrayList<>();
        ArrayList<Integer> sorted = new ArrayList<>(positions);
        Collections.sort(sorted, Collections.reverseOrder());
        for (int position : sorted) {
            FastAdapter.RelativeInfo<Item> info = new FastAdapter.RelativeInfo<>();
            info.item = adapter.getItem(position);
            info.position = position;
            removed.add(0, info);
            adapter.itemAdapter.remove(position);
        }
        final boolean[] undone = new boolean[1];
        snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                .setAction(action, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        undone[0] = true;
                        for (FastAdapter.RelativeInfo<Item> info : removed) {
                            adapter.itemAdapter.add(info.position, info.item);
                        }
                    }
                })
                .setOnDismiss(new Runnable() {
                    @Override public void run() {
                        snackbar = null;
                        if (!undone[0]) {
                            listener.commitRemove(removed);
                        }
                    }
                });
        snackbar.a();
        return snackbar;
    }

    public interface UndoListener<Item extends IItem> {
        void commitRemove(ArrayList<FastAdapter.RelativeInfo<Item>> removed);
    }
}
