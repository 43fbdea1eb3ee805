/*
 * Hosts the main menu. onCreate injects the navigator, picks the theme from the stored preference,
 * and builds a navigation drawer whose item identifiers are resource ids. Drawer clicks arrive in
 * a() and are handed to MenuNavigator, which swaps the content fragment, opens a dialog or link,
 * and logs analytics. The options menu shows the +1 button when the PlusOneController allows it,
 * and the rate item only while the about screen is showing. onActivityResult refreshes that button
 * after a +1 request, and overlay visibility events are posted on resume and destroy.
 */
package app.screenrecorder.ui.mainmenu;

import ab.screenrecorder.R;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.mainmenu.DaggerMainMenuComponent;
import app.screenrecorder.mainmenu.MainMenuComponent;
import app.screenrecorder.mainmenu.services.MainMenuService;
import ab.screenrecorder.mainmenu.ui.dialogs.RateDialog;
import app.screenrecorder.mainmenu.ui.fragments.CollectionsFragment;
import ab.screenrecorder.share.PlusOneController;
import ab.screenrecorder.share.PlusOneModule;
import ab.screenrecorder.util.PackageInfos;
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
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.DimenHolder;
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

public class MenuActivity extends AppCompatActivity implements MainMenuMarker, Drawer.OnDrawerItemClickListener {
  /**
   * Same as the collections intent, so a plain start opens the collections screen.
   */
  public static Intent getStartIntent(Context context) {
    return getCollectionsIntent(context);
  }

  public static Intent getCollectionsIntent(Context context) {
    Intent intent = new Intent(context, MenuActivity.class);
    // onCreate reads this extra only on a fresh start, to preselect a drawer item; if it is
    // missing, collections is selected too.
    intent.putExtra("EXTRA_DRAWER_ITEM_ID", R.id.drawer_item_collections);
    return intent;
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  /**
   * Built together with the activity, but its injected fields stay null until onCreate calls
   * injectNavigator, so nothing may use them earlier.
   */
  final MenuNavigator navigator = new MenuNavigator(this);
  private ActionBarDrawerToggle drawerToggle;
  /**
   * Assigned in onCreate; onSaveInstanceState relies on it being set.
   */
  Drawer drawer;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // With no PlusOneController injected, activity results are ignored.
    if (navigator.plusOneHelper != null) {
      PlusOneController plusOneHelper = navigator.plusOneHelper;
      // Only request code 1000 is handled; the same number is passed back to the button further
      // down.
      if (requestCode == 1000) {
        if (resultCode == RESULT_OK) {
          // A successful result clears PREF_CAN_PLUS_ONE. onCreateOptionsMenu reads it with a
          // default of true, so from then on the +1 item stays hidden.
          plusOneHelper.preferences.edit().putBoolean("PREF_CAN_PLUS_ONE", false).apply();
        }
        // activityRef is set in onCreateOptionsMenu. When it is set, the controller re-attaches
        // the button itself; otherwise the button is set up here from its own context.
        if (plusOneHelper.activityRef != null) {
          plusOneHelper.attachPlusOneButton();
        } else if (plusOneHelper.buttonRef.get().getLayoutParams() != null) {
          PlusOneButton button = plusOneHelper.buttonRef.get();
          if (button != null) {
            String url = PlusOneController.getStoreUrl(button.getContext());
            // checkState throws IllegalStateException when the button's context is not an
            // Activity.
            Preconditions.checkState(button.getContext() instanceof Activity,
                "To use this method, the PlusOneButton must be placed in an Activity. Use initialize(String, OnPlusOneClickListener).");
            button.a = url;
            button.b = 1000;
            button.a(button.getContext());
          }
        }
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection happens before the theme is chosen, because themePreference is needed to pick it.
    MainMenuComponent component = DaggerMainMenuComponent.builder()
        .applicationModule(new AppModule(this))
        .plusOneModule(new PlusOneModule(this))
        .build();

    component.injectNavigator(navigator);

    // The theme must be set before super.onCreate and setContentView, so the window and the
    // inflated views take its attributes.
    int theme = navigator.themePreference.isDarkTheme() ? R.style.ScreenRecorderAppTheme_Dark : R.style.ScreenRecorderAppTheme_Light;
    setTheme(theme);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_menu);
    DrawerBuilder drawerBuilder = new DrawerBuilder(this).withSavedInstance(savedInstanceState)
        .b()
        .a()
        .withDrawerLayout(R.layout.material_drawer_fits_not);

    // Read once per creation. Premium users get no go-premium item, so the list starts with
    // collections; the order of the adds is the order on screen.
    boolean isPremiumUser = component.isPremium();
    List<IDrawerItem> drawerItems = new ArrayList<>();

    if (!isPremiumUser) {
      Drawable icon = TintedDrawables.getTintedDrawable(this, R.drawable.ic_premium_badge_white_24dp,
          UIUtils.getThemeColor(this, R.attr.colorAccent));
      drawerItems.add(new PrimaryDrawerItem().withName(R.string.go_premium)
          .withIdentifier(R.id.drawer_item_go_premium)
          .withIcon(icon));
    }

    Drawable icon2 = TintedDrawables.getTintedIcon(this, R.drawable.ic_video_library_white_24dp);
    PrimaryDrawerItem drawerItemCollections = new PrimaryDrawerItem().withName(R.string.collections)
        .withIdentifier(R.id.drawer_item_collections)
        .withIcon(icon2);
    drawerItems.add(drawerItemCollections);

    Drawable icon3 = TintedDrawables.getTintedIcon(this, R.drawable.ic_settings_white_24dp);
    drawerItems.add(new PrimaryDrawerItem().withName(R.string.settings)
        .withIcon(icon3)
        .withIdentifier(R.id.drawer_item_settings));

    Drawable icon7 = TintedDrawables.getTintedIcon(this, R.drawable.ic_help_white_24dp);
    drawerItems.add(new PrimaryDrawerItem().withName(R.string.faq)
        .withIcon(icon7)
        .withIdentifier(R.id.drawer_item_faq));

    Drawable icon4 = TintedDrawables.getTintedIcon(this, R.drawable.ic_info_black_24dp);
    // About stays selectable because it replaces the content fragment. Translate, share, the theme
    // switch and the social links are not selectable, because they open dialogs or links and the
    // current selection should stay on the screen showing.
    IDrawerItem about = new PrimaryDrawerItem().withIcon(icon4)
        .withName(R.string.about)
        .withIdentifier(R.id.drawer_item_about)
        .withSelectable(true);
    drawerItems.add(about);

    // divider line
    drawerItems.add(new DividerDrawerItem());

    Drawable icon5 = TintedDrawables.getTintedIcon(this, R.drawable.ic_translate_black_24dp);
    IDrawerItem translate = new PrimaryDrawerItem().withIcon(icon5)
        .withName(R.string.translate)
        .withIdentifier(R.id.drawer_item_translate)
        .withSelectable(false);
    drawerItems.add(translate);

    Drawable icon6 = TintedDrawables.getTintedIcon(this, R.drawable.ic_share_white_24dp);
    IDrawerItem share = new PrimaryDrawerItem().withIcon(icon6)
        .withName(R.string.share)
        .withIdentifier(R.id.drawer_item_share_app)
        .withSelectable(false);
    drawerItems.add(share);

    Drawable icon8 = TintedDrawables.getTintedIcon(this, R.drawable.ic_style_black_24dp);
    AbstractSwitchableDrawerItem dark = new SwitchDrawerItem().withIcon(icon8).withIdentifier(R.id.drawer_item_dark_theme)
        .withName(R.string.dark_theme).withSelectable(false);
    // The switch starts out matching the stored theme. Flipping it calls DarkThemeListener, which
    // restarts the activity.
    dark.checked = navigator.themePreference.isDarkTheme();
    dark.onCheckedChangeListener = new DarkThemeListener(this);
    drawerItems.add(dark);

    // divider line before social icons
    drawerItems.add(new DividerDrawerItem());

    // Social links

    Drawable icon9 = TintedDrawables.getTintedIcon(this, R.drawable.ic_facebook_24dp);
    IDrawerItem facebook = new PrimaryDrawerItem().withIcon(icon9).withName(R.string.like_us)
        .withIdentifier(R.id.drawer_item_facebook)
        .withSelectable(false);
    drawerItems.add(facebook);

    Drawable icon10 = TintedDrawables.getTintedIcon(this, R.drawable.ic_twitter_24dp);
    IDrawerItem twitter = new PrimaryDrawerItem().withIcon(icon10).withName(R.string.follow_us)
        .withIdentifier(R.id.drawer_item_twitter)
        .withSelectable(false);
    drawerItems.add(twitter);

    Drawable icon11 = TintedDrawables.getTintedIcon(this, R.drawable.ic_google_plus_24dp);
    IDrawerItem googlePlus = new PrimaryDrawerItem().withIcon(icon11).withName(R.string.like_us)
        .withIdentifier(R.id.drawer_item_google_plus)
        .withSelectable(false);
    drawerItems.add(googlePlus);

    drawer = drawerBuilder.withDrawerItems(drawerItems)
        .withOnDrawerItemClickListener(this)
        .e()
        .d()
        .f()
        .c()
        .withHeaderHeight(DimenHolder.fromDp(88))
        .build();
    // The intent decides the selection only on a fresh start; on recreation, withSavedInstance
    // restores the earlier selection. Passing true fires the click listener, so the chosen screen
    // is opened through a().
    if (savedInstanceState == null) {
      drawer.setSelection(getIntent().getIntExtra("EXTRA_DRAWER_ITEM_ID", R.id.drawer_item_collections), true);
    }

    // No toolbar is passed, so the toggle works through the support action bar, whose home button
    // is enabled below.
    drawerToggle = new ActionBarDrawerToggle(this, drawer.getDrawerLayout(), null, R.string.open_menu, R.string.close_menu);
    drawer.setActionBarDrawerToggle(drawerToggle);

    ActionBar actionBar = getDelegate().getSupportActionBar();

    if (actionBar != null) {
      int primaryColor = ContextCompat.getColor(this, R.color.primary);
      actionBar.setBackgroundDrawable(new ColorDrawable(primaryColor));

      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_menu, menu);

    MenuNavigator navigator = this.navigator;
    MenuItem plusOneItem = menu.findItem(R.id.plus_one);
    if (navigator.plusOneHelper != null) {
      PlusOneController plusOneHelper = navigator.plusOneHelper;
      // All three must hold: launchEnabled, Play Services reporting success (0), and the
      // preference not yet cleared by a successful +1.
      boolean canPlusOne = plusOneHelper.launchEnabled
          && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0
          && plusOneHelper.preferences.getBoolean("PREF_CAN_PLUS_ONE", true);
      plusOneItem.setVisible(canPlusOne);
      // showFragment invalidates the menu after each swap, so this method runs again and again; an
      // action view that is already a PlusOneButton is left as it is.
      if (plusOneItem.getActionView() instanceof PlusOneButton) {
        Timber.d("we are already displaying plus one button, nothing to do");
      } else if (canPlusOne) {
        // Held weakly so the controller can reach this activity without keeping it alive;
        // onActivityResult checks this reference.
        plusOneHelper.activityRef = new WeakReference<>(this);
        plusOneItem.setActionView(plusOneHelper.buttonRef.get());
        plusOneHelper.attachPlusOneButton();
      } else {
        Timber.d("user can't plus one");
      }
    }

    // don't show on any other fragment other than about
    menu.findItem(R.id.rate).setVisible(navigator.showingAbout);

    return super.onCreateOptionsMenu(menu);
  }

  @Override protected void onDestroy() {
    // Posts true when the menu is destroyed, the opposite of the false posted in onResume.
    org.greenrobot.eventbus.EventBus.getDefault().post(new MainMenuService.OverlayVisibilityEvent(true));
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;
    if (item.getItemId() == R.id.rate) {
      RateDialog rateDialog = this.navigator.rateDialog;
      View dialogView = View.inflate(this, R.layout.dialog_rate, null);
      // A new view is inflated on every click, so the dialog's views are bound to it again each
      // time.
      ButterKnife.bind(rateDialog, dialogView);
      rateDialog.version.setText(PackageInfos.getVersionName(this));
      new AlertDialog.Builder(this).setView(dialogView)
          .create()
          .show();
      this.navigator.analytics.logContentClick("dialog", "rate");
      consumed = true;
    } else {
      ActionBarDrawerToggle drawerToggle = this.drawerToggle;
      boolean toggled;
      // Only the home item, with the toggle's a flag set, goes to the toggle. When the toggle
      // takes it, the framework's handling is skipped.
      if (item != null && item.getItemId() == android.R.id.home && drawerToggle.a) {
        drawerToggle.b();
        toggled = true;
      } else {
        toggled = false;
      }
      consumed = toggled || super.onOptionsItemSelected(item);
    }

    return consumed;
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Matches the drawer indicator to the restored open or closed state; drawerToggle must already
    // exist from onCreate.
    drawerToggle.syncState();
  }

  @Override protected void onResume() {
    org.greenrobot.eventbus.EventBus.getDefault().post(new MainMenuService.OverlayVisibilityEvent(false));
    super.onResume();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // The drawer state is saved into the same bundle that withSavedInstance reads when the
    // activity is recreated.
    drawer.saveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  /**
   * Identifiers are stored as long values and cast back to the int resource ids assigned in
   * onCreate. Every known item returns false, so the drawer library goes on with its own handling;
   * an unknown identifier returns true.
   */
  @Override public boolean a(IDrawerItem drawerItem) {
    boolean consumed;
    switch ((int) drawerItem.getIdentifier()) {
      case R.id.drawer_item_collections:
        navigator.showFragment(this, new CollectionsFragment());
        navigator.analytics.logContentClick("screen", "collections");
        consumed = false;
        break;

      case R.id.drawer_item_about:
        navigator.showAboutScreen(this);
        consumed = false;
        break;

      case R.id.drawer_item_settings:
        navigator.showSettings(this);
        consumed = false;
        break;

      case R.id.drawer_item_faq:
        navigator.showFaqScreen(this);
        consumed = false;
        break;

      case R.id.drawer_item_go_premium:
        navigator.showPremium(this);
        consumed = false;
        break;

      case R.id.drawer_item_share_app:
        navigator.showShare(this);
        consumed = false;
        break;

      case R.id.drawer_item_translate:
        navigator.showTranslate(this);
        consumed = false;
        break;

      case R.id.drawer_item_facebook:
        navigator.showFacebook(this);
        consumed = false;
        break;

      case R.id.drawer_item_twitter:
        navigator.showTwitter(this);
        consumed = false;
        break;

      case R.id.drawer_item_google_plus:
        navigator.showGooglePlus(this);
        consumed = false;
        break;

      default:
        consumed = true;
    }

    return consumed;
  }
}
