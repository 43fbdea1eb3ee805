/*
 * Exercises MenuActivity's drawer, options menu and dialogs under Robolectric. Drawer rows are
 * found by tags that hold the item id as a long, each click is followed by a main-looper idle so
 * posted work runs, and started activities are read in order from the application shadow. Whether
 * a link, mail or send action starts depends on handlers registered beforehand with resolves, and
 * items tied to the services package appear only after installPlayServices installs it. Theme,
 * purchase and plus-one state are checked on fresh activities, which read what earlier steps
 * stored.
 */
package app.screenrecorder.ui.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.billing.ui.activities.BillingActivity;
import ab.screenrecorder.fragments.FaqFragment;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import app.screenrecorder.mainmenu.ui.fragments.CollectionsFragment;
import com.mikepenz.aboutlibraries.ui.LibsFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * setup takes the activity through create, start, resume and visible; the extra idle lets posted
   * drawer work finish.
   */
  private ActivityController<MenuActivity> start() {
    ActivityController<MenuActivity> c =
        Robolectric.buildActivity(MenuActivity.class, MenuActivity.getStartIntent(app)).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return c;
  }

  private static View row(Activity a, int id) {
    // Drawer rows carry their item id boxed as a long, so the lookup must pass a long and not an
    // int.
    return a.getWindow().getDecorView().findViewWithTag((long) id);
  }

  private static void click(Activity a, int id) {
    row(a, id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void tap(View v) {
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Intent next() {
    return shadowOf(app).getNextStartedActivity();
  }

  private void resolves(Intent intent) {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "other.app";
    info.activityInfo.name = "other.app.Handler";
    // Registers a handler in another package so the intent resolves; the feedback tap below shows
    // that nothing starts without one.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
  }

  private void installPlayServices() {
    PackageInfo gms = new PackageInfo();
    gms.packageName = "com.google.android.gms";
    // Installs only a package record; intents into that package still need resolves to find a
    // handler.
    shadowOf(app.getPackageManager()).installPackage(gms);
  }

  private static View fragment(Activity a) {
    return a.findViewById(R.id.fragment);
  }

  @Test
  public void opensWithDrawerItemsInOrderAndCollections() {
    MenuActivity a = start().get();
    // A new install opens in the light theme.
    assertEquals(R.style.ScreenRecorderAppTheme_Light, (int) shadowOf(a).callGetThemeResId());
    ViewGroup slider = (ViewGroup) row(a, R.id.drawer_item_collections).getParent();
    List<Object> tags = new ArrayList<>();
    for (int i = 0; i < slider.getChildCount(); i++) tags.add(slider.getChildAt(i).getTag());
    // Expected order of the slider's children; each null marks a child without a tag, placed
    // between the groups.
    assertEquals(Arrays.<Object>asList((long) R.id.drawer_item_go_premium, (long) R.id.drawer_item_collections,
        (long) R.id.drawer_item_settings, (long) R.id.drawer_item_faq, (long) R.id.drawer_item_about, null,
        (long) R.id.drawer_item_translate, (long) R.id.drawer_item_share_app, (long) R.id.drawer_item_dark_theme, null,
        (long) R.id.drawer_item_facebook, (long) R.id.drawer_item_twitter, (long) R.id.drawer_item_google_plus), tags);
    assertTrue(a.getFragmentManager().findFragmentById(R.id.fragment) instanceof CollectionsFragment);
  }

  @Test
  public void drawerItemsShowTheirScreensAndRateOnlyOnAbout() {
    MenuActivity a = start().get();
    click(a, R.id.drawer_item_settings);
    assertTrue(a.getFragmentManager().findFragmentById(R.id.fragment) instanceof MainSettingsFragment);
    click(a, R.id.drawer_item_faq);
    assertTrue(a.getFragmentManager().findFragmentById(R.id.fragment) instanceof FaqFragment);
    assertEquals(a.getString(R.string.faq), a.getTitle().toString());
    // The rate item is visible only while the About screen is shown.
    assertFalse(shadowOf(a).getOptionsMenu().findItem(R.id.rate).isVisible());
    click(a, R.id.drawer_item_about);
    assertTrue(a.getFragmentManager().findFragmentById(R.id.fragment) instanceof LibsFragment);
    assertEquals(a.getString(R.string.about), a.getTitle().toString());
    assertTrue(shadowOf(a).getOptionsMenu().findItem(R.id.rate).isVisible());
    click(a, R.id.drawer_item_collections);
    assertTrue(a.getFragmentManager().findFragmentById(R.id.fragment) instanceof CollectionsFragment);
    assertFalse(shadowOf(a).getOptionsMenu().findItem(R.id.rate).isVisible());
  }

  @Test
  public void aboutIconOpensTheLinkAndRateDialogWorks() {
    MenuActivity a = start().get();
    click(a, R.id.drawer_item_about);
    ImageView icon = findFirst(fragment(a), ImageView.class);
    icon.performClick();
    // The icon's click starts the link with no handler registered; the long click is tried after a
    // browser handler exists and must return true.
    assertEquals("https://goo.gl/fxUR66", next().getDataString());
    Intent browser = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://goo.gl/fxUR66"));
    resolves(browser);
    assertTrue(icon.performLongClick());
    assertEquals("https://goo.gl/fxUR66", next().getDataString());

    shadowOf(a).clickMenuItem(R.id.rate);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("1.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
    tap(dialog.findViewById(R.id.rate_5_stars));
    assertEquals("https://play.google.com/store/apps/details?id=ab.screenrecorder", next().getDataString());
    tap(dialog.findViewById(R.id.send_feedback));
    // Without a handler for the feedback send nothing starts; once a plain/text ACTION_SEND
    // handler is registered, the same tap opens a chooser.
    assertNull(next());
    resolves(new Intent(Intent.ACTION_SEND).setType("plain/text"));
    tap(dialog.findViewById(R.id.send_feedback));
    assertEquals(Intent.ACTION_CHOOSER, next().getAction());
  }

  @Test
  public void shareAndTranslateDialogs() {
    MenuActivity a = start().get();
    click(a, R.id.drawer_item_share_app);
    AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
    // Invite stays gone until the services package is installed and its invite action resolves.
    assertEquals(View.GONE, share.findViewById(R.id.invite).getVisibility());
    tap(share.findViewById(R.id.share));
    Intent chooser = next();
    assertEquals("https://link.example/recorder",
        ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

    installPlayServices();
    resolves(new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE").setPackage("com.google.android.gms"));
    click(a, R.id.drawer_item_share_app);
    share = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(View.VISIBLE, share.findViewById(R.id.invite).getVisibility());
    tap(share.findViewById(R.id.invite));
    // Invite is started for a result with request code 1.
    assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);

    // Both translate buttons send mail, so a mailto SENDTO handler is registered first; each
    // button sets its own subject.
    resolves(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example")));
    click(a, R.id.drawer_item_translate);
    AlertDialog translate = ShadowAlertDialog.getLatestAlertDialog();
    tap(translate.findViewById(R.id.translate));
    assertEquals(a.getString(R.string.i_want_to_translate_and_earn_money), next().getStringExtra(Intent.EXTRA_SUBJECT));
    tap(translate.findViewById(R.id.report_issues));
    assertEquals(a.getString(R.string.report_translation_issues), next().getStringExtra(Intent.EXTRA_SUBJECT));
  }

  @Test
  public void darkThemeSwitchRestartsInDarkTheme() {
    MenuActivity a = start().get();
    ((Switch) row(a, R.id.drawer_item_dark_theme)).setChecked(true);
    assertTrue(a.isFinishing());
    Intent restart = next();
    assertEquals(MenuActivity.class.getName(), restart.getComponent().getClassName());
    MenuActivity dark = Robolectric.buildActivity(MenuActivity.class, restart).setup().get();
    assertEquals(R.style.ScreenRecorderAppTheme_Dark, (int) shadowOf(dark).callGetThemeResId());
    assertTrue(((Switch) row(dark, R.id.drawer_item_dark_theme)).isChecked());
  }

  @Test
  public void socialItemsOpenTheirPages() {
    MenuActivity a = start().get();
    String[] urls = {"https://www.facebook.com/ExampleStudio", "https://twitter.com/ExampleStudio",
        "https://plus.google.com/u/2/+ExampleStudio"};
    int[] ids = {R.id.drawer_item_facebook, R.id.drawer_item_twitter, R.id.drawer_item_google_plus};
    // Each social link needs its own handler registered before its click starts anything.
    for (int i = 0; i < 3; i++) {
      resolves(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[i])));
      click(a, ids[i]);
      assertEquals(urls[i], next().getDataString());
    }
  }

  @Test
  public void goPremiumLeavesTheDrawerOnlyAfterAPurchase() {
    MenuActivity a = start().get();
    click(a, R.id.drawer_item_go_premium);
    assertEquals(a.getString(R.string.go_premium), a.getTitle().toString());
    tap(a.findViewById(R.id.go_premium));
    assertEquals(BillingActivity.class.getName(), next().getComponent().getClassName());

    // Marking the SKU as bought in billing_purchases makes a fresh activity leave the premium row
    // out.
    app.getSharedPreferences("billing_purchases", Context.MODE_PRIVATE).edit().putBoolean(BillingActivity.SKU, true).commit();
    assertNull(row(start().get(), R.id.drawer_item_go_premium));
  }

  @Test
  public void plusOneShowsWithPlayServicesAndOkResultTurnsItOff() {
    // Without the services package the plus-one item is hidden.
    assertFalse(shadowOf(start().get()).getOptionsMenu().findItem(R.id.plus_one).isVisible());
    installPlayServices();
    ActivityController<MenuActivity> c =
        Robolectric.buildActivity(MenuActivity.class, MenuActivity.getStartIntent(app)).create();
    System.gc(); // the button outlives a collection before the menu takes it
    // The lifecycle is driven step by step so the collection above falls between create and the
    // later stages.
    MenuActivity a = c.start().postCreate(null).resume().visible().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shadowOf(a).getOptionsMenu().findItem(R.id.plus_one).isVisible());
    findFirst(shadowOf(a).getOptionsMenu().findItem(R.id.plus_one).getActionView(), android.widget.Button.class).performClick();
    Intent plusOne = shadowOf(a).getNextStartedActivityForResult().intent;
    // An OK result for the plus-one request sets PREF_CAN_PLUS_ONE to false.
    shadowOf(a).receiveResult(plusOne, Activity.RESULT_OK, null);
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PREF_CAN_PLUS_ONE", true));
  }

  @Test
  public void homeTogglesTheDrawerAndItsStateSurvivesRecreation() {
    ActivityController<MenuActivity> c = start();
    // The parent of a row's parent is the drawer panel, and its visibility shows whether the
    // drawer is open.
    View slider = (View) row(c.get(), R.id.drawer_item_collections).getParent().getParent();
    assertEquals(View.GONE, slider.getVisibility());
    shadowOf(c.get()).clickMenuItem(android.R.id.home);
    assertEquals(View.VISIBLE, slider.getVisibility());
    // After recreate the drawer is still open, so its state is saved and restored.
    c.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, ((View) row(c.get(), R.id.drawer_item_collections).getParent().getParent()).getVisibility());
    shadowOf(c.get()).clickMenuItem(android.R.id.home);
    assertEquals(View.GONE, ((View) row(c.get(), R.id.drawer_item_collections).getParent().getParent()).getVisibility());
  }

  @Test
  public void backClosesTheOpenDrawerBeforeTheScreen() {
    MenuActivity a = start().get();
    View slider = (View) row(a, R.id.drawer_item_collections).getParent().getParent();
    shadowOf(a).clickMenuItem(android.R.id.home);
    // The first back only closes the drawer; the second finishes the activity.
    back(a);
    assertEquals(View.GONE, slider.getVisibility());
    assertFalse(a.isFinishing());
    back(a);
    assertTrue(a.isFinishing());
  }

  static void back(Activity a) {
    // Both key events are sent because an Activity acts on back at key-up, after key-down began
    // tracking it.
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T> T findFirst(View v, Class<T> cls) {
    // Depth-first search that returns the first view of the class, checking the view itself first,
    // or null when none matches.
    if (cls.isInstance(v)) return cls.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T found = findFirst(((ViewGroup) v).getChildAt(i), cls);
        if (found != null) return found;
      }
    }
    return null;
  }
}
