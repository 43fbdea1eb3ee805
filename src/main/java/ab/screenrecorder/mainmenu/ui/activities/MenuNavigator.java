/*
 * Carries the menu screen's injected collaborators in public fields and replaces the fragment in
 * R.id.fragment. canRate records whether the About libraries screen is the one shown. The options
 * menu is then invalidated so it is rebuilt after that flag changes.
 */
package ab.screenrecorder.mainmenu.ui.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.mainmenu.ui.dialogs.RateDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.TranslateDialog;
import ab.screenrecorder.share.PlusOneController;
import app.screenrecorder.application.ThemePreference;

import android.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import com.mikepenz.aboutlibraries.ui.LibsFragment;

/**
 * Holds what the old menu screen is injected with and swaps its fragments.
 */
public final class MenuNavigator {
    public ThemePreference themeProvider;
    public AnalyticsTracker analytics;
    public ShareDialog shareDialog;
    public TranslateDialog translateDialog;
    public RateDialog rateDialog;
    public PlusOneController plusOneHelper;
    boolean canRate;

    MenuNavigator(MenuView view) {
    }

    void showFragment(AppCompatActivity activity, Fragment fragment) {
        // The fragment is replaced, not added, so only one content fragment is in R.id.fragment
        // after each call.
        activity.getFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        // The rate item is offered on the About screen only.
        canRate = fragment instanceof LibsFragment;
        // Comes after the flag update, so the rebuilt menu is created with the new canRate.
        activity.getDelegate().invalidateOptionsMenu();
    }
}
