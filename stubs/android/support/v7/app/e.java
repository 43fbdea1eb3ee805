// Stand-in for appcompat-v7 AppCompatActivity: a framework Activity whose delegate reaches the framework action bar and action modes.
package android.support.v7.app;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class e extends Activity {
    private AppCompatDelegate delegate;

    /** getDelegate */
    public AppCompatDelegate g() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    /** getDelegate, under the older tree's name */
    public AppCompatDelegate f() {
        return g();
    }

    /** startSupportActionMode: starts a framework action mode that reports to the given callback. */
    public android.support.v7.view.b_2 a(final android.support.v7.view.b_2.a_2 callback) {
        final android.support.v7.view.b_2[] wrapper = new android.support.v7.view.b_2[1];
        ActionMode mode = startActionMode(new ActionMode.Callback() {
            private android.support.v7.view.b_2 wrap(ActionMode mode) {
                if (wrapper[0] == null) {
                    wrapper[0] = new android.support.v7.view.b_2(mode);
                }
                return wrapper[0];
            }

            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return callback.a(wrap(mode), menu);
            }

            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callback.b(wrap(mode), menu);
            }

            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.a(wrap(mode), item);
            }

            @Override public void onDestroyActionMode(ActionMode mode) {
                callback.a(wrap(mode));
            }
        });
        if (mode == null) {
            return null;
        }
        if (wrapper[0] == null) {
            wrapper[0] = new android.support.v7.view.b_2(mode);
        }
        return wrapper[0];
    }
}
