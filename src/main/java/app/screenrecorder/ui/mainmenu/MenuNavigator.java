/*
 * Carries out the menu's navigation. Each show method either replaces the content fragment through
 * showFragment or opens a dialog or web page, then logs a content click. The theme, analytics,
 * dialog and +1 fields are filled by MenuActivity's injectNavigator before any of them is used.
 * showingAbout is the state MenuActivity reads back, and showFragment refreshes the options menu
 * after each swap so the rate item follows it.
 */
package app.screenrecorder.ui.mainmenu;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import android.support.v7.app.AlertDialog;
import app.screenrecorder.application.ThemePreference;
import ab.screenrecorder.billing.ui.fragments.GoPremiumFragment;
import ab.screenrecorder.fragments.FaqFragment;
import ab.screenrecorder.mainmenu.ui.dialogs.RateDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareScrollTask;
import ab.screenrecorder.mainmenu.ui.dialogs.TranslateDialog;
import ab.screenrecorder.mainmenu.ui.dialogs.TranslateScrollTask;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;
import ab.screenrecorder.share.PlusOneController;
import ab.screenrecorder.theme.StylerHolder;
import ab.screenrecorder.util.AppLauncher;
import ab.screenrecorder.util.PackageInfos;
import ab.screenrecorder.util.PlayServices;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.LibsConfiguration;
import com.mikepenz.aboutlibraries.ui.LibsFragment;
import java.lang.ref.WeakReference;
import timber.log.Timber;

public final class MenuNavigator {
  /**
   * Values DarkThemeListener passes to ThemePreference.setTheme.
   */
  static final int LIGHT = 1;
  static final int DARK = 2;
  ThemePreference themePreference;
  AnalyticsTracker analytics;
  RateDialog rateDialog;
  ShareDialog shareDialog;
  TranslateDialog translateDialog;
  PlusOneController plusOneHelper;
  /**
   * True only while the fragment last passed to showFragment is a LibsFragment; dialogs and links
   * leave it unchanged.
   */
  boolean showingAbout = false;
  private final WeakReference<MainMenuMarker> activityRef;
  private final StylerHolder stylerHolder = new StylerHolder();

  MenuNavigator(MainMenuMarker marker) {
    activityRef = new WeakReference<MainMenuMarker>(marker);
  }

  void showAboutScreen(MenuActivity menuActivity) {
    // With the dark theme the about screen uses the dark style; otherwise it uses the light style
    // with a dark toolbar.
    Libs.ActivityStyle libraryTheme = themePreference.isDarkTheme()
        ? Libs.ActivityStyle.DARK
        : Libs.ActivityStyle.LIGHT_DARK_TOOLBAR;

    LibsBuilder aboutBuilder = new LibsBuilder();
    aboutBuilder.activityTitle = menuActivity.getString(R.string.about);
    aboutBuilder.aboutShowIcon = true;
    aboutBuilder.aboutShowVersion = true;
    aboutBuilder.aboutShowVersionName = true;
    aboutBuilder.aboutShowVersionCode = true;
    LibsConfiguration.LibsListener listener = new AboutListener(analytics);
    // The listener is set on a shared object returned by LibsConfiguration.getInstance(), so each visit to About replaces
    // the one set before.
    LibsConfiguration.getInstance().a = listener;
    aboutBuilder.activityStyle = libraryTheme;

    Bundle data = new Bundle();
    // The builder travels in the fragment's arguments under the key "data", not through a field.
    data.putSerializable("data", aboutBuilder);

    LibsFragment aboutLibrariesFragment = new LibsFragment();
    aboutLibrariesFragment.setArguments(data);

    showFragment(menuActivity, aboutLibrariesFragment);
    // The title is set after the swap. No other show method in this class sets a title.
    menuActivity.setTitle(R.string.about);
    analytics.logContentClick("screen", "about");
  }

  void showSettings(MenuActivity activity) {
    showFragment(activity, new MainSettingsFragment());
    analytics.logContentClick("screen", "settings");
  }

  void showFaqScreen(MenuActivity menuActivity) {
    showFragment(menuActivity, new FaqFragment());
    analytics.logContentClick("screen", "faq");
  }

  void showPremium(MenuActivity menuActivity) {
    showFragment(menuActivity, new GoPremiumFragment());
    analytics.logContentClick("screen", "go_premium");
  }

  void showFacebook(MenuActivity menuActivity) {
    AppLauncher.openUrl(menuActivity, "https://www.facebook.com/ExampleStudio");
    analytics.logContentClick("web_page", "facebook");
  }

  void showTwitter(MenuActivity menuActivity) {
    AppLauncher.openUrl(menuActivity, "https://twitter.com/ExampleStudio");
    analytics.logContentClick("web_page", "twitter");
  }

  void showGooglePlus(MenuActivity menuActivity) {
    AppLauncher.openUrl(menuActivity, "https://plus.google.com/u/2/+ExampleStudio");
    analytics.logContentClick("web_page", "google_plus");
  }

  void showShare(MenuActivity menuActivity) {
    ShareDialog shareDialog = this.shareDialog;
    // The dialog is given the activity only through a weak reference.
    shareDialog.activity = new WeakReference<Activity>(menuActivity);

    View dialogView = View.inflate(menuActivity, R.layout.dialog_share, null);
    ButterKnife.bind(shareDialog, dialogView);

    shareDialog.version.setText(PackageInfos.getVersionName(menuActivity));

    // The invite button is hidden when Play Services is unavailable, so it is only offered when
    // PlayServices.isAvailable reports it.
    if (!PlayServices.isAvailable(menuActivity)) {
      shareDialog.buttonInvite.setVisibility(View.GONE);
    }

    new AlertDialog.Builder(menuActivity).setView(dialogView).create().show();

    if (shareDialog.scrollView != null) {
      // The scroll task is posted to run 400 ms after show() returns, and only when the inflated
      // layout bound a scroll view.
      shareDialog.scrollView.postDelayed(new ShareScrollTask(shareDialog), 400);
    }

    analytics.logContentClick("dialog", "share");
  }

  void showTranslate(MenuActivity menuActivity) {
    TranslateDialog translateDialog = this.translateDialog;
    View dialogView = View.inflate(menuActivity, R.layout.dialog_translate, null);
    ButterKnife.bind(translateDialog, dialogView);

    translateDialog.version.setText(PackageInfos.getVersionName(menuActivity));

    new AlertDialog.Builder(menuActivity).setView(dialogView).create().show();

    if (translateDialog.scrollView != null) {
      // Same delayed scroll as the share dialog, again only when a scroll view was bound.
      translateDialog.scrollView.postDelayed(new TranslateScrollTask(translateDialog), 400);
    }

    analytics.logContentClick("dialog", "translate");
  }

  final void showFragment(AppCompatActivity activity, Fragment fragment) {
    // commit() is asynchronous, so the fragment appears after the transaction runs, while
    // showingAbout is updated at once.
    activity.getFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment, fragment)
        .commit();
    showingAbout = fragment instanceof LibsFragment;
    // Invalidating makes MenuActivity.onCreateOptionsMenu run again, and it reads showingAbout to
    // show or hide the rate item.
    activity.getDelegate().invalidateOptionsMenu();
  }

  /**
   * Handles clicks on the about screen's icon: a click opens a link through AppLauncher and logs a
   * share event.
   */
  public static final class AboutListener implements LibsConfiguration.LibsListener {
    private final AnalyticsTracker analytics;

    public AboutListener(AnalyticsTracker analytics) {
      this.analytics = analytics;
    }

    @Override public void onIconClicked(View view) {
      AppLauncher.launchUrl(view.getContext(), "https://goo.gl/fxUR66");
      analytics.logShareApp("clicked_about_icon");
    }

    @Override public boolean onIconLongClicked(View view) {
      Context context = view.getContext();
      Intent launchBrowser = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://goo.gl/fxUR66"));
      // A long click opens the link directly if some activity can view it. Otherwise it falls back
      // to the click path, which also logs a share event. Returning true marks the long click as
      // handled.
      if (launchBrowser.resolveActivity(context.getPackageManager()) != null) {
        context.startActivity(launchBrowser);
      } else {
        Timber.d("no activity found to open URL");
        onIconClicked(view);
      }
      analytics.logLongClickAboutIcon();
      return true;
    }
  }
}
