// Stand-in for FastAdapter UndoHelper: removes items at once and shows a Snackbar whose action puts them back; otherwise the listener commits the removal.
package com.mikepenz.a;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.mikepenz.fastadapter.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class b_2<Item extends h> {
    private final com.mikepenz.fastadapter.commons.a.a_2<Item> adapter;
    private final b_3<Item> listener;
    private Snackbar snackbar;

    public b_2(com.mikepenz.fastadapter.commons.a.a_2<Item> adapter, b_3<Item> listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /** remove */
    public Snackbar a(View view, String text, String action, Set<Integer> positions) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        final ArrayList<com.mikepenz.fastadapter.b_2.h<Item>> removed = new ArrayList<>();
        ArrayList<Integer> sorted = new ArrayList<>(positions);
        Collections.sort(sorted, Collections.reverseOrder());
        for (int position : sorted) {
            com.mikepenz.fastadapter.b_2.h<Item> info = new com.mikepenz.fastadapter.b_2.h<>();
            info.b = adapter.c(position);
            info.c = position;
            removed.add(0, info);
            adapter.w.f(position);
        }
        final boolean[] undone = new boolean[1];
        snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                .setAction(action, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        undone[0] = true;
                        for (com.mikepenz.fastadapter.b_2.h<Item> info : removed) {
                            adapter.w.add(info.c, info.b);
                        }
                    }
                })
                .setOnDismiss(new Runnable() {
                    @Override public void run() {
                        snackbar = null;
                        if (!undone[0]) {
                            listener.a(removed);
                        }
                    }
                });
        snackbar.a();
        return snackbar;
    }

    /** UndoListener */
    public interface b_3<Item extends h> {
        /** commitRemove */
        void a(ArrayList<com.mikepenz.fastadapter.b_2.h<Item>> removed);
    }
}
