// Stand-in for appcompat-v7 AppCompatActivity: a framework Activity whose delegate reaches the framework action bar and action modes.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class AppCompatActivity extends Activity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    /** null when the theme has no action bar. */
    public ActionBar getSupportActionBar() {
        // Each call wraps anew, so two calls give different objects; the library returns one kept
        // instance.
        return getDelegate().getSupportActionBar();
    }

    /** starts a framework action mode that reports to the given callback. */
    public ActionMode startSupportActionMode(final ActionMode.Callback callback) {
        final ActionMode[] wrapper = new ActionMode[1];
        android.view.ActionMode mode = startActionMode(new android.view.ActionMode.Callback() {
            private ActionMode wrap(android.view.ActionMode mode) {
                if (wrapper[0] == null) {
                    wrapper[0] = new ActionMode(mode);
                }
                return wrapper[0];
            }

            @Override public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onCreateActionMode(wrap(mode), menu);
            }

            @Override public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(wrap(mode), menu);
            }

            @Override public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(wrap(mode), item);
            }

            @Override public void onDestroyActionMode(android.view.ActionMode mode) {
                callback.onDestroyActionMode(wrap(mode));
            }
        });
        if (mode == null) {
            return null;
        }
        if (wrapper[0] == null) {
            wrapper[0] = new ActionMode(mode);
        }
        return wrapper[0];
    }
}
