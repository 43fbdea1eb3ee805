// Stand-in for appcompat-v7 ActionMode (android.support.v7.view.ActionMode): wraps a framework android.view.ActionMode.
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;

public class b_2 {
    private final android.view.ActionMode mode;

    public b_2(android.view.ActionMode mode) {
        this.mode = mode;
    }

    /** setTitle */
    public void b(CharSequence title) {
        mode.setTitle(title);
    }

    /** getMenuInflater */
    public android.view.MenuInflater a() {
        return mode.getMenuInflater();
    }

    /** finish */
    public void c() {
        mode.finish();
    }

    /** ActionMode.Callback */
    public interface a_2 {
        /** onCreateActionMode */
        boolean a(b_2 mode, Menu menu);

        /** onPrepareActionMode */
        boolean b(b_2 mode, Menu menu);

        /** onActionItemClicked */
        boolean a(b_2 mode, MenuItem item);

        /** onDestroyActionMode */
        void a(b_2 mode);
    }
}
