// Stand-in for appcompat-v7 AppCompatDelegate: the activity's support action bar (the framework one, wrapped) and menu invalidation.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** null when the activity's theme has no action bar. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = activity.getActionBar();
        // Each call wraps anew; appcompat reuses one.
        return bar == null ? null : new ActionBar(bar);
    }

    public void invalidateOptionsMenu() {
        activity.invalidateOptionsMenu();
    }
}
