// Stand-in for FastAdapter ActionModeHelper: opens and closes the contextual action mode as items are selected.
package com.mikepenz.fastadapter_extensions;

import android.support.v7.app.e;
import android.view.Menu;
import android.view.MenuItem;
import com.mikepenz.fastadapter.FastAdapter;

public class ActionModeHelper {
    /** the FastAdapter */
    public final FastAdapter a;
    /** the callback handed to startSupportActionMode */
    public final android.support.v7.view.b_2.a_2 c;
    /** the open action mode, or null */
    public android.support.v7.view.b_2 e;
    /** supportSubItems */
    public boolean f;

    public ActionModeHelper(FastAdapter fastAdapter, final int cabMenu,
            final android.support.v7.view.b_2.a_2 callback) {
        a = fastAdapter;
        c = new android.support.v7.view.b_2.a_2() {
            @Override public boolean a(android.support.v7.view.b_2 mode, Menu menu) {
                mode.a().inflate(cabMenu, menu);
                return callback.a(mode, menu);
            }

            @Override public boolean b(android.support.v7.view.b_2 mode, Menu menu) {
                return callback.b(mode, menu);
            }

            @Override public boolean a(android.support.v7.view.b_2 mode, MenuItem item) {
                return callback.a(mode, item);
            }

            @Override public void a(android.support.v7.view.b_2 mode) {
                e = null;
                a.c();
                callback.a(mode);
            }
        };
    }

    /** checkActionMode: none selected finishes the mode; otherwise opens it if needed and shows the count. */
    public android.support.v7.view.b_2 a(e activity, int selected) {
        if (selected == 0) {
            if (e != null) {
                e.c();
                e = null;
            }
        } else if (e == null && activity != null) {
            e = activity.a(c);
        }
        if (e != null) {
            e.b(String.valueOf(selected));
        }
        return e;
    }
}
