// Stand-in for appcompat-v7 AppCompatDelegate: the activity's support action bar (the framework one, wrapped) and menu invalidation.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** getSupportActionBar: null when the activity's theme has no action bar. */
    public a_2 a() {
        android.app.ActionBar bar = activity.getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /** invalidateOptionsMenu */
    public void g() {
        activity.invalidateOptionsMenu();
    }
}
