// Stand-in for FastAdapter ActionModeHelper: opens and closes the contextual action mode as items are selected.
package com.mikepenz.fastadapter_extensions;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import com.mikepenz.fastadapter.FastAdapter;

public class ActionModeHelper {
    /** the FastAdapter */
    public final FastAdapter a;
    /** the callback handed to startSupportActionMode */
    public final ActionMode.Callback c;
    /** the open action mode, or null */
    public ActionMode e;
    /** supportSubItems */
    public boolean f;

    public ActionModeHelper(FastAdapter fastAdapter, final int cabMenu,
            final ActionMode.Callback callback) {
        a = fastAdapter;
        c = new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(cabMenu, menu);
                return callback.onCreateActionMode(mode, menu);
            }

            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(mode, menu);
            }

            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(mode, item);
            }

            @Override public void onDestroyActionMode(ActionMode mode) {
                e = null;
                a.c();
                callback.onDestroyActionMode(mode);
            }
        };
    }

    /** checkActionMode: none selected finishes the mode; otherwise opens it if needed and shows the count. */
    public ActionMode a(AppCompatActivity activity, int selected) {
        if (selected == 0) {
            if (e != null) {
                e.finish();
                e = null;
            }
        } else if (e == null && activity != null) {
            e = activity.startSupportActionMode(c);
        }
        if (e != null) {
            e.setTitle(String.valueOf(selected));
        }
        return e;
    }
}
