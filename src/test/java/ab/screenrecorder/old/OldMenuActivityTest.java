/*
 * Exercises MenuActivity's navigation under Robolectric: the collections intent, drawer items, the
 * options menu, the share and about dialogs, an outside link and the theme switch. Drawer entries
 * are found by a tag equal to the item id as a long. Every click idles the main looper, so posted
 * fragment transactions and dialogs exist before the checks. The fragment in R.id.fragment shows
 * which screen is displayed. Turning on the dark theme finishes the activity, and a new one is
 * built from the next started intent to check its theme.
 */
package ab.screenrecorder.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.fragments.FaqFragment;
import ab.screenrecorder.mainmenu.ui.activities.MenuActivity;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;
import app.screenrecorder.mainmenu.ui.fragments.CollectionsFragment;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OldMenuActivityTest {

    private static void click(Activity a, int id) {
        // The tags are Long values and findViewWithTag compares with equals, so the int id must be
        // cast; an Integer would never match.
        a.getWindow().getDecorView().findViewWithTag((long) id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object shown(Activity a) {
        return a.getFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void collectionsIntentOpensOnTheCollectionsScreen() {
        MenuActivity a = Robolectric.buildActivity(MenuActivity.class,
                MenuActivity.createCollectionsIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof CollectionsFragment);
    }

    @Test
    public void drawerItemsOpenTheCurrentScreensDialogsAndPages() {
        MenuActivity a = Robolectric.buildActivity(MenuActivity.class,
                MenuActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // With fresh preferences the activity starts in the light theme.
        assertEquals(R.style.ScreenRecorderAppTheme_Light, (int) shadowOf(a).callGetThemeResId());
        click(a, R.id.drawer_item_settings);
        assertTrue(shown(a) instanceof MainSettingsFragment);
        click(a, R.id.drawer_item_faq);
        assertTrue(shown(a) instanceof FaqFragment);
        click(a, R.id.drawer_item_about);
        // On the about screen the rate item is visible, and its dialog must show version text 1.0.
        assertTrue(shadowOf(a).getOptionsMenu().findItem(R.id.rate).isVisible());
        shadowOf(a).clickMenuItem(R.id.rate);
        assertEquals("1.0", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.version)).getText().toString());
        click(a, R.id.drawer_item_collections);
        assertTrue(shown(a) instanceof CollectionsFragment);
        // Leaving the about screen for collections hides the rate item again.
        assertFalse(shadowOf(a).getOptionsMenu().findItem(R.id.rate).isVisible());

        click(a, R.id.drawer_item_share_app);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        // In the share dialog the invite view is gone, and the share button opens a system
        // chooser.
        assertEquals(View.GONE, share.findViewById(R.id.invite).getVisibility());
        share.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

        // Robolectric resolves no activities by default; registering this fake browser lets the
        // VIEW intent for the twitter URL resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "other.app";
        browser.activityInfo.name = "other.app.Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/ExampleDeveloper")), browser);
        click(a, R.id.drawer_item_twitter);
        assertEquals("https://twitter.com/ExampleDeveloper", shadowOf(a).getNextStartedActivity().getDataString());

        ((Switch) a.getWindow().getDecorView().findViewWithTag((long) R.id.drawer_item_dark_theme)).setChecked(true);
        // Changing the theme switch restarts the screen: the activity finishes, and the next
        // started activity is its relaunch.
        assertTrue(a.isFinishing());
        MenuActivity dark = Robolectric.buildActivity(MenuActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The relaunched activity uses the dark style, so the switch both stored and applied the
        // choice.
        assertEquals(R.style.ScreenRecorderAppTheme_Dark, (int) shadowOf(dark).callGetThemeResId());
    }
}
