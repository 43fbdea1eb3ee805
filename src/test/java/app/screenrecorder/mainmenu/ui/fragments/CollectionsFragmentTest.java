/*
 * Exercises the collections screen of the menu activity by writing real files into the video save
 * folder and the screenshots folder, registering fake durations with the metadata-retriever
 * shadow, opening the activity and reading back what its recycler view shows. The helpers share
 * the `activity` and `fragment` fields, so `open()` must run before `menu`, `cells`, `popup` or
 * `started`. Each helper that changes the screen drains the main looper afterwards, so the
 * assertions see a finished reload. The tests cover listing, the empty state, switching folders,
 * sorting, opening, sharing, renaming, deleting with undo, multi-select and ad placement.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.billing.ui.activities.BillingActivity;
import ab.screenrecorder.player.VideoPlayerActivity;
import ab.screenrecorder.util.RecorderSettings;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import app.screenrecorder.ui.mainmenu.MenuActivity;
import com.facebook.ads.AdSettings;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CollectionsFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final File videos = new File(RecorderSettings.getSaveDirectory());
    /**
     * Screenshot folder that the image list reads; `setUp` creates it because `file()` writes
     * straight into it.
     */
    private final File images = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ABScreenRecorder");
    private MenuActivity activity;
    private CollectionsFragment fragment;

    @Before public void setUp() {
        // Runs every AsyncTask on the calling thread, so a list load finishes inside the next
        // looper idle; without this, `cells()` could read a list that is still loading.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // `Files.write` throws when the parent folder is missing, so the folder has to exist
        // before any test writes a screenshot.
        images.mkdirs();
    }

    @After public void tearDown() {
        // Ad test mode is static global state, so resetting it keeps the ad test from changing the
        // ad behaviour of later tests.
        AdSettings.setTestMode(false);
    }

    /**
     * Writes `bytes` zero bytes and backdates the modification time by `age` ms, so a larger age
     * means an older file; for example an age of 3_600_000 stamps the file one hour in the past,
     * which drives time sorting.
     */
    private File file(File dir, String name, int bytes, long age) throws IOException {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[bytes]);
        f.setLastModified(System.currentTimeMillis() - age);
        return f;
    }

    /**
     * Registers `durationMs` under the file's Uri, so the fragment's duration lookup for that file
     * returns it; for example 65_000 ms is shown as "00:01:05".
     */
    private File video(String name, int bytes, long age, long durationMs) throws IOException {
        File f = file(videos, name, bytes, age);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(ctx, Uri.fromFile(f)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return f;
    }

    private void open() {
        // `setup()` drives the activity through create, start and resume, and the idle runs the
        // posted load; the fragment is looked up only afterwards, in the framework fragment
        // manager under `R.id.fragment`.
        activity = Robolectric.buildActivity(MenuActivity.class, MenuActivity.getCollectionsIntent(ctx)).setup().get();
        idle();
        fragment = (CollectionsFragment) activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void menu(int id) {
        // Delivers the item as if it were picked from the options panel, then idles so the reload
        // it triggers is drawn.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, options().findItem(id));
        idle();
    }

    private Menu options() {
        return shadowOf(activity).getOptionsMenu();
    }

    private List<View> cells() {
        List<View> cells = new ArrayList<>();
        // Assumes the recycler's first child holds rows and each row holds cells, so the cells are
        // collected row by row and left to right, which matches list order.
        ViewGroup list = (ViewGroup) fragment.recyclerView.getChildAt(0);
        for (int r = 0; r < list.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) list.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) cells.add(row.getChildAt(c));
        }
        return cells;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View cell : cells()) {
            Object item = cell.getTag();
            // A cell tagged with neither item type is reported as "ad", so the name list shows
            // where ad slots fall.
            names.add(item instanceof VideoItem ? ((VideoItem) item).video.getName()
                    : item instanceof ImageItem ? ((ImageItem) item).file.getName() : "ad");
        }
        return names;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static TextView find(View view, String text) {
        // Depth-first, pre-order search that returns the first view whose text equals `text`, or
        // null when none does; the tests use it to find snackbar messages and buttons.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void popup(int cell, int id) {
        // A long click opens the item's popup; the shadow hands back the latest one, and its click
        // listener is called directly with the wanted item, without showing the menu.
        cells().get(cell).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        idle();
    }

    private Intent started() {
        // Sharing and playing both go through a chooser, so this checks the wrapper and returns
        // the intent inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * "notes.txt" is not listed, while "new.MP4" is listed despite its upper-case extension.
     * 3_725_000 ms is 3725 s, which is 1 h 2 min 5 s, so "01:02:05". 3 × 1024 × 1024 bytes shows
     * as "3 MB", and 1536 bytes shows as "1 KB".
     */
    @Test public void listsVideosNewestFirstWithDurationSizeAndTime() throws IOException {
        video("old.mp4", 1536, 3_600_000, 65_000);
        video("new.MP4", 3 * 1024 * 1024, 60_000, 3_725_000);
        file(videos, "notes.txt", 10, 0);
        open();
        assertEquals("Collections", activity.getTitle().toString());
        assertEquals(Arrays.asList("new.MP4", "old.mp4"), names());
        View first = cells().get(0);
        assertEquals("01:02:05", text(first, R.id.video_duration));
        assertEquals("3 MB", text(first, R.id.video_size));
        assertFalse(text(first, R.id.video_time).isEmpty());
        assertEquals("00:01:05", text(cells().get(1), R.id.video_duration));
        assertEquals("1 KB", text(cells().get(1), R.id.video_size));
        assertEquals(View.GONE, fragment.viewEmptyList.getVisibility());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    /**
     * The empty view shows the scanned folder's path. A video added afterwards appears only after
     * a pull-to-refresh.
     */
    @Test public void emptyFolderShowsItsPathAndPullingDownReloads() throws IOException {
        open();
        assertEquals(View.VISIBLE, fragment.viewEmptyList.getVisibility());
        assertEquals(videos.getAbsolutePath(), fragment.labelDirectory.getText().toString());
        assertEquals("No videos found", fragment.labelNoItems.getText().toString());
        video("new.mp4", 10, 0, 1000);
        long t = SystemClock.uptimeMillis();
        // A down event followed 300 ms later by an up event 390 px lower is the pull that these
        // two calls use to start a refresh.
        fragment.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        fragment.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, 400, 0));
        idle();
        assertEquals(Arrays.asList("new.mp4"), names());
        assertEquals(View.GONE, fragment.viewEmptyList.getVisibility());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    /**
     * Only image files appear in the images list, so "c.mp4" is left out. "b.JPG" is newer (age
     * 1000) than "a.png" (age 2000), so it comes first. Deleting both files and switching back
     * shows the empty state with the screenshots path.
     */
    @Test public void imagesItemListsScreenshotsAndVideosItemGoesBack() throws IOException {
        video("clip.mp4", 10, 0, 1000);
        File a = file(images, "a.png", 10, 2000), b = file(images, "b.JPG", 10, 1000);
        file(images, "c.mp4", 10, 0);
        open();
        menu(R.id.images);
        assertTrue(options().findItem(R.id.images).isChecked());
        assertEquals(Arrays.asList("b.JPG", "a.png"), names());
        menu(R.id.videos);
        assertEquals(Arrays.asList("clip.mp4"), names());
        a.delete();
        b.delete();
        menu(R.id.images);
        assertEquals(View.VISIBLE, fragment.viewEmptyList.getVisibility());
        assertEquals(images.getAbsolutePath(), fragment.labelDirectory.getText().toString());
        assertEquals("No images found", fragment.labelNoItems.getText().toString());
    }

    /**
     * The ages make A the oldest, then c, then b; the sizes are b 300, c 200 and A 100. So name
     * ascending gives A,b,c, size descending gives b,c,A and time ascending gives A,c,b, and at
     * each step only the last choice stays checked.
     */
    @Test public void sortMenuOrdersByNameTimeOrSizeAndChecksTheChoice() throws IOException {
        video("b.mp4", 300, 1000, 0);
        video("A.mp4", 100, 3000, 0);
        video("c.mp4", 200, 2000, 0);
        open();
        menu(R.id.sort);
        assertTrue(options().findItem(R.id.time_desc).isChecked());
        assertEquals("Name (Ascending)", options().findItem(R.id.name_asc).getTitle().toString());
        menu(R.id.name_asc);
        assertEquals(Arrays.asList("A.mp4", "b.mp4", "c.mp4"), names());
        assertTrue(options().findItem(R.id.name_asc).isChecked());
        menu(R.id.size_desc);
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "A.mp4"), names());
        menu(R.id.time_asc);
        assertEquals(Arrays.asList("A.mp4", "c.mp4", "b.mp4"), names());
        assertFalse(options().findItem(R.id.size_desc).isChecked());
    }

    /**
     * A tap offers a chooser around a view intent for the file; the app's own player resolves it.
     * Once that player is disabled, nothing handles the intent, and the fragment shows a toast
     * instead.
     */
    @Test public void tappingAVideoOffersItsPlayersOrAsksToInstallOne() throws IOException {
        File clip = video("clip.mp4", 10, 0, 1000);
        open();
        cells().get(0).performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(clip), view.getData());
        assertEquals(VideoPlayerActivity.class.getName(),
                ctx.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ctx.getPackageManager().setComponentEnabledSetting(new ComponentName(ctx, VideoPlayerActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        cells().get(0).performClick();
        assertEquals("Please install a video player", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Confirming a rename with an empty field leaves the file as it is. The hint shows the name
     * without its extension.
     */
    @Test public void videoMenuSharesRenamesAndDeletesWithUndo() throws IOException {
        File clip = video("clip.mp4", 10, 0, 1000);
        open();
        popup(0, R.id.share);
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(clip), send.getParcelableExtra(Intent.EXTRA_STREAM));

        popup(0, R.id.rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("clip", ((EditText) dialog.findViewById(R.id.edit_text)).getHint().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(clip.exists());
        popup(0, R.id.rename);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(" holiday ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File renamed = new File(videos, "holiday.mp4");
        assertTrue(renamed.exists());
        assertFalse(clip.exists());
        assertEquals(Arrays.asList("holiday.mp4"), names());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(renamed.getAbsolutePath()));
        assertTrue(find(fragment.coordinatorLayout, "Renamed successfully") != null);

        // Deleting removes the row at once but keeps the file until the snackbar's delay runs out,
        // so Undo can bring the row back.
        popup(0, R.id.delete);
        assertTrue(names().isEmpty());
        find(fragment.coordinatorLayout, "Undo").performClick();
        // Idling 5 s lets the snackbar's timeout pass; after Undo the file has to survive that
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("holiday.mp4"), names());
        assertTrue(renamed.exists());
        popup(0, R.id.delete);
        // Without Undo the file still exists right after the delete and is gone only once the 5 s
        // have passed.
        assertTrue(renamed.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(renamed.exists());
        assertEquals(View.VISIBLE, fragment.viewEmptyList.getVisibility());
    }

    @Test public void screenshotsOpenOnTapAndAreSelectedSharedAndDeleted() throws IOException {
        File a = file(images, "a.png", 10, 3000), b = file(images, "b.jpg", 10, 2000);
        open();
        menu(R.id.images);
        cells().get(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(b), view.getData());
        assertEquals("image/*", view.getType());

        // A long click starts selection mode with only that cell marked, and the "all" action then
        // marks the rest.
        cells().get(0).performLongClick();
        assertEquals(View.VISIBLE, cells().get(0).findViewById(R.id.selected).getVisibility());
        assertEquals(View.GONE, cells().get(1).findViewById(R.id.selected).getVisibility());
        View decor = activity.getWindow().getDecorView();
        decor.findViewById(R.id.action_all).performClick();
        assertEquals(View.VISIBLE, cells().get(1).findViewById(R.id.selected).getVisibility());
        // Registers a handler for a multi-image share so the share action can build its chooser.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.share";
        target.activityInfo.name = "Share";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*"), target);
        decor.findViewById(R.id.action_share).performClick();
        Intent send = started();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The streams follow list order, b then a.
        assertEquals(Arrays.asList(Uri.fromFile(b), Uri.fromFile(a)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals("Loading…", ShadowToast.getTextOfLatestToast());

        ((com.android.internal.view.menu.ActionMenuItemView) decor.findViewById(R.id.action_delete))
                .getItemData().getSubMenu().performIdentifierAction(R.id.action_delete_confirm, 0);
        // The delete action opens a submenu; triggering its confirm item and idling deletes every
        // selected file.
        idle();
        assertFalse(a.exists() || b.exists());
        assertEquals(View.VISIBLE, fragment.viewEmptyList.getVisibility());
    }

    /**
     * Video ages of 0, 1000 and 2000 ms give the order v0, v1, v2. Before test mode is on, the
     * list shows no ad.
     */
    @Test public void adsJoinTheVideoListWhenOneLoadsButNeverForPremium() throws IOException {
        for (int i = 0; i < 3; i++) video("v" + i + ".mp4", 10, i * 1000, 1000);
        file(images, "shot.png", 10, 0);
        open();
        assertEquals(Arrays.asList("v0.mp4", "v1.mp4", "v2.mp4"), names());
        AdSettings.setTestMode(true);
        // the next list load tries the ad that found no fill again
        menu(R.id.videos);
        // With a filled ad, the ad cell sits after the first two videos.
        assertEquals(Arrays.asList("v0.mp4", "v1.mp4", "ad", "v2.mp4"), names());
        assertTrue(find(cells().get(2), "Test ad YOUR_PLACEMENT_ID") != null);
        ImageView icon = cells().get(2).findViewById(R.id.native_ad_icon);
        assertEquals(android.R.drawable.sym_def_app_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The screenshot list never gets an ad.
        menu(R.id.images);
        assertEquals(Arrays.asList("shot.png"), names());

        // Stores the purchase flag in the billing preferences, so the next open counts the user as
        // premium and shows no ad, even though test mode is still on.
        ctx.getSharedPreferences("billing_purchases", Context.MODE_PRIVATE).edit().putBoolean(BillingActivity.SKU, true).commit();
        open();
        assertEquals(Arrays.asList("v0.mp4", "v1.mp4", "v2.mp4"), names());
    }
}
