// Stand-in for FastAdapter ActionModeHelper: opens and closes the contextual action mode as items are selected.
package com.mikepenz.fastadapter_extensions;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import com.mikepenz.fastadapter.FastAdapter;

public class ActionModeHelper {
    public final FastAdapter fastAdapter;
    /** handed to startSupportActionMode */
    public final ActionMode.Callback callback;
    /** null while none is open */
    public ActionMode actionMode;
    public boolean supportSubItems;

    public ActionModeHelper(FastAdapter fastAdapter, final int cabMenu,
            final ActionMode.Callback callback) {
        this.fastAdapter = fastAdapter;
        this.callback = new ActionMode.Callback() {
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
                actionMode = null;
                fastAdapter.deselect();
                callback.onDestroyActionMode(mode);
            }
        };
    }

    /** none selected finishes the mode; otherwise opens it if needed and shows the count. */
    public ActionMode checkActionMode(AppCompatActivity activity, int selected) {
        if (selected == 0) {
            if (actionMode != null) {
                actionMode.finish();
                actionMode = null;
            }
        } else if (actionMode == null && activity != null) {
            actionMode = activity.startSupportActionMode(callback);
        }
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(selected));
        }
        return actionMode;
    }
}
