/*
 * Runs the main menu screen: a navigation drawer whose entries either swap the content fragment
 * through MenuNavigator, open a dialog, open a web page, or switch the theme. onCreate builds a
 * Dagger component, injects the navigator, applies the stored theme before super.onCreate, then
 * builds the drawer list and selects the entry named by the launching intent. Drawer clicks reach
 * a(), which performs the action and logs an analytics event. The options menu carries a +1 button
 * and a rate action, and onActivityResult re-attaches the +1 button when its flow returns.
 * onResume and onDestroy post overlay visibility events on the default EventBus.
 */
package ab.screenrecorder.mainmenu.ui.activities;

import ab.screenrecorder.R;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import app.screenrecorder.application.AppModule;
import ab.screenrecorder.billing.ui.fragments.GoPremiumFragment;
import ab.screenrecorder.fragments.FaqFragment;
import app.screenrecorder.mainmenu.DaggerMainMenuComponent;
import app.screenrecorder.mainmenu.MainMenuComponent;
import app.screenrecorder.mainmenu.services.MainMenuService;
import ab.screenrecorder.mainmenu.ui.dialogs.RateDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareScrollTask;
import ab.screenrecorder.mainmenu.ui.dialogs.TranslateDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.TranslateScrollTask;
import app.screenrecorder.mainmenu.ui.fragments.CollectionsFragment;
import ab.screenrecorder.share.PlusOneController;
import ab.screenrecorder.share.PlusOneModule;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;
import ab.screenrecorder.util.AppLauncher;
import ab.screenrecorder.util.PackageInfos;
import ab.screenrecorder.util.PlayServices;
import ab.screenrecorder.util.TintedDrawables;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.plus.PlusOneButton;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.LibsConfiguration;
import com.mikepenz.aboutlibraries.ui.LibsFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.AbstractSwitchableDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SwitchDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MenuActivity extends AppCompatActivity implements MenuView, Drawer.OnDrawerItemClickListener {

    /**
     * Created with the activity, but its injected members (analytics, themeProvider, dialogs,
     * plusOneHelper, canRate) are used only after component.injectNavigator runs in onCreate. Any
     * new use before that call must move below it.
     */
    final MenuNavigator navigator = new MenuNavigator(this);
    /**
     * Built once in onCreate and read again by onSaveInstanceState.
     */
    private Drawer drawer;
    /**
     * Created in onCreate, synced in onPostCreate, and consulted by onOptionsItemSelected for the
     * home button.
     */
    private ActionBarDrawerToggle drawerToggle;

    public static Intent createIntent(Context context) {
        // The default entry point therefore always opens on the collections screen.
        return createCollectionsIntent(context);
    }

    public static Intent createCollectionsIntent(Context context) {
        Intent intent = new Intent(context, MenuActivity.class);
        // onCreate reads this extra only when there is no saved state, and it falls back to the
        // same collections identifier when the extra is absent.
        intent.putExtra("EXTRA_DRAWER_ITEM_ID", R.id.drawer_item_collections);
        return intent;
    }

    /**
     * Drawer click handler. Each recognised identifier runs its action, logs a content click with
     * a category ("screen", "web_page" or "dialog") and a name, and returns false. An identifier
     * with no branch, such as drawer_item_dark_theme or a divider, leaves valid as true and does
     * nothing else.
     */
    @Override
    public final boolean a(IDrawerItem drawerItem) {
        long id = drawerItem.getIdentifier();
        boolean valid = true;
        if (id == R.id.drawer_item_collections) {
            navigator.showFragment(this, new CollectionsFragment());
            navigator.analytics.logContentClick("screen", "collections");
            valid = false;
        } else if(id == R.id.drawer_item_settings) {
            navigator.showFragment(this, new MainSettingsFragment());
            navigator.analytics.logContentClick("screen", "settings");
            valid = false;
        } else if(id == R.id.drawer_item_faq) {
            navigator.showFragment(this, new FaqFragment());
            navigator.analytics.logContentClick("screen", "faq");
            valid = false;
        } else if(id == R.id.drawer_item_go_premium) {
            navigator.showFragment(this, new GoPremiumFragment());
            navigator.analytics.logContentClick("screen", "go_premium");
            valid = false;
        } else if(id == R.id.drawer_item_about) {
            // The about screen's style follows the current theme, so a dark app shows DARK and a
            // light app shows LIGHT_DARK_TOOLBAR.
            Libs.ActivityStyle activityStyle = navigator.themeProvider.isDarkTheme()
                    ? Libs.ActivityStyle.DARK
                    : Libs.ActivityStyle.LIGHT_DARK_TOOLBAR;
            LibsBuilder libsBuilder = new LibsBuilder();
            libsBuilder.activityTitle = getString(R.string.about);
            libsBuilder.aboutShowIcon = true;
            libsBuilder.aboutShowVersion = true;
            libsBuilder.aboutShowVersionName = true;
            libsBuilder.aboutShowVersionCode = true;
            LibsConfiguration.LibsListener libraryClickListener =
                    new app.screenrecorder.ui.mainmenu.MenuNavigator.AboutListener(navigator.analytics);
            // The click listener is set on a shared instance returned by LibsConfiguration.getInstance(). A later about
            // screen replaces the listener set for an earlier one.
            LibsConfiguration.getInstance().a = libraryClickListener;
            libsBuilder.activityStyle = activityStyle;
            // The configured builder reaches LibsFragment only as the serializable "data"
            // argument. Builder fields set after this point would not be included.
            Bundle arguments = new Bundle();
            arguments.putSerializable("data", libsBuilder);
            LibsFragment libsFragment = new LibsFragment();
            libsFragment.setArguments(arguments);
            navigator.showFragment(this, libsFragment);
            // The title is set by hand here because the about screen is a library fragment and not
            // one of the app's own screens.
            setTitle(R.string.about);
            navigator.analytics.logContentClick("screen", "about");
            valid = false;
        } else if(id == R.id.drawer_item_facebook) {
            // The social entries leave the current fragment and selection unchanged and hand the
            // address to AppLauncher.
            AppLauncher.openUrl(this, "https://www.facebook.com/example.developer");
            navigator.analytics.logContentClick("web_page", "facebook");
            valid = false;
        } else if(id == R.id.drawer_item_twitter) {
            AppLauncher.openUrl(this, "https://twitter.com/ExampleDeveloper");
            navigator.analytics.logContentClick("web_page", "twitter");
            valid = false;
        } else if(id == R.id.drawer_item_google_plus) {
            AppLauncher.openUrl(this, "https://plus.google.com/u/2/+ExampleDeveloper");
            navigator.analytics.logContentClick("web_page", "google_plus");
            valid = false;
        } else if(id == R.id.drawer_item_share_app) {
            // The navigator holds a single ShareDialog that is reused on every click. Each click
            // binds it again to a freshly inflated view, so its view fields always point at the
            // most recently opened dialog.
            ShareDialog shareDialog = navigator.shareDialog;
            // A WeakReference lets the activity be garbage-collected even though the reused dialog
            // object outlives it.
            shareDialog.activity = new WeakReference<>(this);
            View view = View.inflate(this, R.layout.dialog_share, null);
            ButterKnife.bind(shareDialog, view);
            shareDialog.version.setText(PackageInfos.getVersionName(this));
            // The invite button is removed from the layout when Play services are unavailable on
            // the device.
            if (!PlayServices.isAvailable(this)) {
                shareDialog.buttonInvite.setVisibility(View.GONE);
            }
            new AlertDialog.Builder(this).setView(view).create().show();
            // The scroll task runs 400 ms after the dialog is shown. It is skipped when the
            // inflated layout bound no scrollView.
            if (shareDialog.scrollView != null) {
                shareDialog.scrollView.postDelayed(new ShareScrollTask(shareDialog), 400L);
            }
            navigator.analytics.logContentClick("dialog", "share");
            valid = false;
        } else if(id == R.id.drawer_item_translate) {
            // Follows the same reuse-and-rebind pattern as the share dialog, but stores no
            // activity reference and has no invite button to hide.
            TranslateDialog translateDialog = navigator.translateDialog;
            View view = View.inflate(this, R.layout.dialog_translate, null);
            ButterKnife.bind(translateDialog, view);
            translateDialog.version.setText(PackageInfos.getVersionName(this));
            new AlertDialog.Builder(this).setView(view).create().show();
            if (translateDialog.scrollView != null) {
                translateDialog.scrollView.postDelayed(new TranslateScrollTask(translateDialog), 400L);
            }
            navigator.analytics.logContentClick("dialog", "translate");
            valid = false;
        }
        return valid;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every view this activity inflates goes through the Calligraphy-wrapped context.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the component supplies no helper, results are passed only to the superclass.
        if (navigator.plusOneHelper != null) {
            PlusOneController plusOneHelper = navigator.plusOneHelper;
            // 1000 is the request code of the +1 button
            if (requestCode == 1000) {
                // A successful +1 stores PREF_CAN_PLUS_ONE as false. onCreateOptionsMenu reads
                // that flag to hide the button from then on.
                if (resultCode == RESULT_OK) {
                    plusOneHelper.preferences.edit().putBoolean("PREF_CAN_PLUS_ONE", false).apply();
                }
                // activityRef is set by onCreateOptionsMenu when it shows the button, so in that
                // case the helper re-attaches the button itself. Otherwise the button is
                // initialised directly here.
                if (plusOneHelper.activityRef != null) {
                    plusOneHelper.attachPlusOneButton();
                } else if (plusOneHelper.buttonRef.get().getLayoutParams() != null) {
                    PlusOneButton plusOneButton = plusOneHelper.buttonRef.get();
                    if (plusOneButton != null) {
                        String url = PlusOneController.getStoreUrl(plusOneButton.getContext());
                        // checkState throws IllegalStateException when the button's context is not
                        // an Activity, before any field is set.
                        Preconditions.checkState(plusOneButton.getContext() instanceof Activity,
                                "To use this method, the PlusOneButton must be placed in an Activity. Use initialize(String, OnPlusOneClickListener).");
                        plusOneButton.a = url;
                        // The request code 1000 matches the check above, so the next +1 result
                        // comes back through this same branch.
                        plusOneButton.b = 1000;
                        plusOneButton.a(plusOneButton.getContext());
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The application module and the +1 module both receive this activity as their context.
        // The component built here also answers isPremium below.
        DaggerMainMenuComponent.Builder componentBuilder =
                DaggerMainMenuComponent.builder()
                        .applicationModule(new AppModule(this));
        componentBuilder.plusOneModule = dagger.internal.Preconditions.checkNotNull(new PlusOneModule(this));
        MainMenuComponent component = componentBuilder.build();

        component.injectNavigator(navigator);

        // The theme has to be applied before super.onCreate and setContentView, because views
        // inflated earlier would keep the previous theme.
        int theme = navigator.themeProvider.isDarkTheme()
                ? R.style.ScreenRecorderAppTheme_Dark
                : R.style.ScreenRecorderAppTheme_Light;
        setTheme(theme);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        // Passing savedInstanceState lets the drawer restore its own selection, which matches what
        // onSaveInstanceState stores.
        DrawerBuilder drawerBuilder = new DrawerBuilder(this)
                .withSavedInstance(savedInstanceState)
                .b()
                .a()
                .withDrawerLayout(R.layout.material_drawer_fits_not);

        boolean premiumModeActivated = component.isPremium();
        List<IDrawerItem> items = new ArrayList<>();
        // The go-premium entry is added first and only for users without premium. Premium users
        // therefore see collections at the top.
        if (!premiumModeActivated) {
            Drawable icon =
                    TintedDrawables.getTintedDrawable(this,
                            R.drawable.ic_premium_badge_white_24dp,
                            UIUtils.getThemeColor(this, R.attr.colorAccent));

            items.add(new PrimaryDrawerItem().withName(R.string.go_premium)
                    .withIdentifier(R.id.drawer_item_go_premium)
                    .withIcon(icon));
        }

        Drawable collectionsIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_video_library_white_24dp);
        items.add(new PrimaryDrawerItem().withName(R.string.collections)
                .withIdentifier(R.id.drawer_item_collections)
                .withIcon(collectionsIcon));

        Drawable settingsIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_settings_white_24dp);
        items.add(new PrimaryDrawerItem().withName(R.string.settings)
                .withIcon(settingsIcon)
                .withIdentifier(R.id.drawer_item_settings));

        Drawable faqIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_help_white_24dp);
        items.add(new PrimaryDrawerItem().withName(R.string.faq)
                .withIcon(faqIcon)
                .withIdentifier(R.id.drawer_item_faq));

        Drawable aboutIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_info_black_24dp);
        // About is selectable like the screen entries above it. The dialog, switch and link
        // entries below are not, so the highlight stays on the last shown screen.
        items.add(new PrimaryDrawerItem().withIcon(aboutIcon)
                .withName(R.string.about)
                .withIdentifier(R.id.drawer_item_about)
                .withSelectable(true));

        items.add(new DividerDrawerItem());

        Drawable translateIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_translate_black_24dp);
        items.add(new PrimaryDrawerItem().withIcon(translateIcon)
                .withName(R.string.translate)
                .withIdentifier(R.id.drawer_item_translate)
                .withSelectable(false));

        Drawable shareIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_share_white_24dp);
        items.add(new PrimaryDrawerItem().withIcon(shareIcon)
                .withName(R.string.share)
                .withIdentifier(R.id.drawer_item_share_app)
                .withSelectable(false));

        Drawable themeIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_style_black_24dp);

        AbstractSwitchableDrawerItem themeItem = new SwitchDrawerItem()
                .withIcon(themeIcon)
                .withIdentifier(R.id.drawer_item_dark_theme)
                .withName(R.string.dark_theme)
                .withSelectable(false);

        // The switch starts from the stored theme, so it appears on when the activity was themed
        // dark.
        themeItem.checked = navigator.themeProvider.isDarkTheme();
        // Choosing a theme stores it, finishes this activity and starts a new one whose onCreate
        // reads the new value. The new intent has no drawer extra, so, for example, switching from
        // the FAQ screen reopens on collections.
        themeItem.onCheckedChangeListener = new OnCheckedChangeListener() {

            @Override
            public final void a(boolean isDark) {
                // 2 stores the dark theme, 1 the light one; the activity restarts to apply it
                if (isDark) {
                    navigator.themeProvider.setTheme(2);
                } else {
                    navigator.themeProvider.setTheme(1);
                }
                MenuActivity.this.finish();
                MenuActivity.this.startActivity(new Intent(MenuActivity.this, MenuActivity.class));
            }
        };

        items.add(themeItem);
        items.add(new DividerDrawerItem());

        Drawable facebookIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_facebook_24dp);

        items.add(new PrimaryDrawerItem().withIcon(facebookIcon)
                .withName(R.string.like_us)
                .withIdentifier(R.id.drawer_item_facebook)
                .withSelectable(false));

        Drawable twitterIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_twitter_24dp);

        items.add(new PrimaryDrawerItem().withIcon(twitterIcon)
                .withName(R.string.follow_us)
                .withIdentifier(R.id.drawer_item_twitter)
                .withSelectable(false));

        Drawable googlePlusIcon =
                TintedDrawables.getTintedIcon(this, R.drawable.ic_google_plus_24dp);
        // Shares the like_us label with the first social entry. The two are told apart only by
        // their icon and identifier.
        items.add(new PrimaryDrawerItem().withIcon(googlePlusIcon)
                .withName(R.string.like_us)
                .withIdentifier(R.id.drawer_item_google_plus)
                .withSelectable(false));

        // The header is fixed at 88 dp regardless of screen density.
        drawer = drawerBuilder
                .withDrawerItems(items)
                .withOnDrawerItemClickListener(this)
                .e()
                .d()
                .f()
                .c()
                .withHeaderHeight(DimenHolder.fromDp(88))
                .build();
        // Only a fresh start selects from the intent, and passing true runs the click handler. For
        // example, createCollectionsIntent leads to a() showing CollectionsFragment. On
        // recreation, the drawer's saved selection is used instead.
        if (savedInstanceState == null) {
            drawer.setSelection(getIntent().getIntExtra("EXTRA_DRAWER_ITEM_ID", R.id.drawer_item_collections), true);
        }

        // Passing a null toolbar ties the toggle to the activity's action bar rather than to a
        // Toolbar view.
        drawerToggle = new ActionBarDrawerToggle(this, drawer.getDrawerLayout(), null, R.string.open_menu, R.string
                .close_menu);
        drawer.setActionBarDrawerToggle(drawerToggle);

        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            int color = ContextCompat.getColor(this, R.color.primary);
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
            // This shows the home button that onOptionsItemSelected forwards to drawerToggle.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The +1 item is visible only when the helper allows launching, Play services report 0
        // (success), and PREF_CAN_PLUS_ONE is still true. The flag defaults to true when it was
        // never written.
        boolean plusOneVisible = true;
        getMenuInflater().inflate(R.menu.activity_menu, menu);
        MenuItem plusOneItem = menu.findItem(R.id.plus_one);
        if (navigator.plusOneHelper != null) {
            PlusOneController plusOneHelper = navigator.plusOneHelper;
            // The +1 button needs Play services and a user who has not given a +1 yet
            if (!plusOneHelper.launchEnabled || GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0
                    || !plusOneHelper.preferences.getBoolean("PREF_CAN_PLUS_ONE", true)) {
                plusOneVisible = false;
            }
            plusOneItem.setVisible(plusOneVisible);
            // When the menu is rebuilt while the button is already the action view, nothing is
            // attached a second time.
            if (plusOneItem.getActionView() instanceof PlusOneButton) {
                Timber.d("we are already displaying plus one button, nothing to do");
            } else if (plusOneVisible) {
                // The helper needs the current activity before attachPlusOneButton can attach the button.
                plusOneHelper.activityRef = new WeakReference<>(this);
                // The button view comes from the helper's weak reference and becomes the menu
                // item's action view before it is attached.
                plusOneItem.setActionView(plusOneHelper.buttonRef.get());
                plusOneHelper.attachPlusOneButton();
            } else {
                Timber.d("user can't plus one");
            }
        }
        // The rate action depends only on navigator.canRate, whether or not the helper exists.
        menu.findItem(R.id.rate).setVisible(navigator.canRate);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // This event carries true, while onResume posts false. Subscribers therefore get false
        // each time the menu returns to the front, and true only once it is destroyed, not when it
        // is merely paused.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainMenuService.OverlayVisibilityEvent(true));
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean valid = true;
        // Follows the same reuse-and-rebind pattern as the drawer dialogs, but without a scroll
        // task. The selection is reported as handled.
        if (item.getItemId() == R.id.rate) {
            RateDialog rateDialog = navigator.rateDialog;
            View view = View.inflate(this, R.layout.dialog_rate, null);
            ButterKnife.bind(rateDialog, view);
            rateDialog.version.setText(PackageInfos.getVersionName(this));
            new AlertDialog.Builder(this).setView(view).create().show();
            navigator.analytics.logContentClick("dialog", "rate");
        } else {
            boolean toggleResult;
            // The home item goes to the toggle's b() only when the toggle's a is set, and that
            // counts as handled. Every other item, and home without that flag, is left to the
            // superclass.
            if (item != null && item.getItemId() == android.R.id.home && drawerToggle.a) {
                drawerToggle.b();
                toggleResult = true;
            } else {
                toggleResult = false;
            }
            if(!toggleResult) {
                valid = super.onOptionsItemSelected(item);
            }
        }
        return valid;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after restoration has finished, so the toggle's indicator matches whether the
        // restored drawer is open.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainMenuService.OverlayVisibilityEvent(false));
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer saves its selection into outState, and onCreate restores it through
        // drawerBuilder.withSavedInstance(savedInstanceState).
        drawer.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
