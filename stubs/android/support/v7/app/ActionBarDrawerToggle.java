// Stand-in for appcompat-v7 ActionBarDrawerToggle: the home button opens or closes the drawer layout's start drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

public class ActionBarDrawerToggle {
    /** drawer indicator enabled */
    public boolean a = true;

    private final DrawerLayout drawerLayout;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Object toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
    }

    /** the framework action bar has no hamburger/arrow indicator to sync, so there is nothing to draw. */
    public void syncState() {
    }

    /** toggle */
    public void b() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
