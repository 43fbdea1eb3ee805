/*
 * Drives the recording list: a selectable FastItemAdapter whose listeners open images, start
 * multi-selection on long click and toggle rows while an action mode is open. The pre-click and
 * pre-long-click listeners share the ActionModeHelper's actionMode field, which is non-null while
 * selection mode runs. ActionModeCallback then acts on the selected rows to delete, share or
 * select all. The activity and fragment are held weakly and read again in each callback. Deletion
 * removes rows from the list before handing their file URIs to a background task.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.util.AppLauncher;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;
import com.mikepenz.fastadapter_extensions.utilities.SubItemUtil;
import com.mikepenz.materialize.util.UIUtils;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class RecordingListAdapter extends FastItemAdapter<IItem> {

    /**
     * Held weakly so the adapter does not keep the activity reachable; each callback rereads it
     * with get().
     */
    final WeakReference<AppCompatActivity> activityRef;

    final WeakReference<MediaListFragment> fragmentRef;

    /**
     * Starts and finishes the action mode used for multi-selection.
     */
    final ActionModeHelper selectionExtension =
            new ActionModeHelper(this, R.menu.image_selection, new ActionModeCallback());
    final AnalyticsTracker analytics;

    RecordingListAdapter(AppCompatActivity activity, MediaListFragment fragment,
            AnalyticsTracker analytics) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
        this.analytics = analytics;
        // Selection has to be enabled for select, deselect and getSelections to track rows.
        withSelectable(true);

        // Runs before the normal click handling; returning true consumes the click, so while
        // selection mode is open a tap toggles the row instead of opening it.
        onPreClickListener = new FastAdapter.OnClickListener<IItem>() {
            @Override
            public boolean onClick(View view, IAdapter<IItem> fastAdapter,
                    IItem item, int position) {
                // returning true will prevent the item from being selected
                boolean currentlySelected =
                        selectionExtension.actionMode != null;
                // currentlySelected records whether selection mode was open before this click,
                // since checkActionMode below may close it.
                AppCompatActivity activity = activityRef.get();
                Boolean result;
                // Size is read one of two ways depending on selectionExtension.supportSubItems; both branches
                // must stay in step with the count logic below.
                if (selectionExtension.actionMode != null
                        && (selectionExtension.supportSubItems
                                ? SubItemUtil.getSelectedItems(selectionExtension.fastAdapter).size() == 1
                                : selectionExtension.fastAdapter.getSelections().size() == 1)
                        && item.isSelected()) {
                    // deselecting the last selected item closes the action mode
                    selectionExtension.actionMode.finish();
                    selectionExtension.fastAdapter.deselect();
                    result = true;
                } else {
                    // Passes checkActionMode the count the selection will have after this tap:
                    // with 3 selected, tapping a selected row gives 2, tapping an unselected
                    // selectable row gives 4, and a non-selectable row leaves 3.
                    if (selectionExtension.actionMode != null) {
                        int selectedCount;
                        if (selectionExtension.supportSubItems) {
                            selectedCount = SubItemUtil.getSelectedItems(selectionExtension.fastAdapter).size();
                        } else {
                            selectedCount = selectionExtension.fastAdapter.getSelections().size();
                        }
                        if (item.isSelected()) {
                            selectedCount--;
                        } else if (item.isSelectable()) {
                            selectedCount++;
                        }
                        selectionExtension.checkActionMode(activity, selectedCount);
                    }
                    result = null;
                }

                if (result == null || !result) {
                    // Reached only with a null result, because the true branch above has already
                    // consumed the click. With position-based state the selections set decides
                    // whether this tap selects or deselects; otherwise the item's own selected
                    // flag does.
                    if (selectionExtension.actionMode != null) {
                        // select or de-select the item in the list
                        if (RecordingListAdapter.this.positionBasedStateManagement) {
                            if (RecordingListAdapter.this.selections.contains(position)) {
                                RecordingListAdapter.this.deselect(position, (Iterator<Integer>) null);
                            } else {
                                RecordingListAdapter.this.select(position);
                            }
                        } else if (RecordingListAdapter.this.getItem(position).isSelected()) {
                            RecordingListAdapter.this.deselect(position, (Iterator<Integer>) null);
                        } else {
                            RecordingListAdapter.this.select(position);
                        }
                        result = true;
                    } else if (currentlySelected) {
                        // Selection mode was open before the tap but is now closed, so the click
                        // is consumed only when nothing remains selected.
                        result = RecordingListAdapter.this.getSelections().isEmpty();
                    }
                }

                return result != null && result;
            }
        };

        // Opens an image in an external viewer with read permission on its file URI. Other row
        // kinds, or a fragment that is gone, return false and leave the click unhandled here.
        onClickListener = new FastAdapter.OnClickListener<IItem>() {
            @Override
            public boolean onClick(View view, IAdapter<IItem> adapter,
                    IItem item, int position) {
                boolean result = false;
                Context context = view.getContext();
                if (item instanceof ImageItem && fragmentRef.get() != null) {
                    File imageToView = ((ImageItem) item).file;
                    Intent viewImageIntent = new Intent(Intent.ACTION_VIEW);
                    Uri imageUri = Uri.fromFile(imageToView);
                    viewImageIntent.setDataAndType(imageUri, "image/*");
                    viewImageIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(viewImageIntent);
                    result = true;
                }
                return result;
            }
        };

        // A long click on a selectable row opens selection mode with that row as its only
        // selection. The long click is consumed whenever a mode is active, including one that was
        // already open.
        onPreLongClickListener = new FastAdapter.OnLongClickListener<IItem>() {
            @Override
            public boolean onLongClick(View v, IItem adapter, int position) {
                AppCompatActivity activity = activityRef.get();
                // a long click on a selectable item starts the action mode
                if (selectionExtension.actionMode == null && selectionExtension.fastAdapter.getItem(position).isSelectable()) {
                    selectionExtension.actionMode = activity.startSupportActionMode(selectionExtension.callback);
                    selectionExtension.fastAdapter.select(position);
                    selectionExtension.checkActionMode(activity, 1);
                }
                return selectionExtension.actionMode != null;
            }
        };
    }

    private final class ActionModeCallback implements ActionMode.Callback {

        /**
         * Collects file URIs of the selected image rows by position. Selected rows of other kinds
         * are skipped, so the list can be shorter than the selection.
         */
        private ArrayList<Uri> getSelectedUris() {
            ArrayList<Uri> uris = new ArrayList<>();
            for (int selection : RecordingListAdapter.this.getSelections()) {
                IItem item = getItem(selection);
                if (item instanceof ImageItem) {
                    uris.add(Uri.fromFile(((ImageItem) item).file));
                }
            }
            return uris;
        }

        // Called when the action mode is about to be shown. Use this callback to update menu items.
        // Return true if you updated the menu, false otherwise.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Darkens the status bar while selection runs; onDestroyActionMode restores the
            // theme's colorPrimaryDark.
            AppCompatActivity activity = activityRef.get();
            int statusBarColor = ContextCompat.getColor(activity, R.color.md_grey_900);
            activity.getWindow().setStatusBarColor(statusBarColor);

            return true;
        }

        // Called to report a user click on an action button.
        // Return true if this callback handled the event, false if the standard MenuItem
        // invocation should continue.
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean result = false;
            int itemId = item.getItemId();
            // The plain delete item is only consumed; removal happens on the confirm item.
            if (itemId == R.id.action_delete) {
                result = true;
            } else if (itemId == R.id.action_delete_confirm) {
                // URIs are gathered first because the loop below removes the selected rows, after
                // which getSelections no longer reaches them.
                ArrayList<Uri> uris = getSelectedUris();

                List<IItem> rawItems = RecordingListAdapter.this.itemAdapter.items;
                // Removing through the iterator drops rows while walking the backing list without
                // a ConcurrentModificationException; set then pushes the trimmed list back to the
                // adapter.
                for (Iterator<IItem> iterator = rawItems.iterator(); iterator.hasNext(); ) {
                    IItem fastAdapterItem =  iterator.next();
                    if (fastAdapterItem.isSelected()) {
                        iterator.remove();
                    }
                }
                RecordingListAdapter.this.set(rawItems);

                MediaListFragment fragment = fragmentRef.get();

                // The view is notified before the delete task starts. Files are deleted only when
                // at least one image URI was gathered, while the selected rows are removed in
                // every case.
                if (!uris.isEmpty()) {
                    if (fragment.viewRef.get() != null) {
                        fragment.viewRef.get().onImagesDeleted();
                    }

                    MediaListFragment.DeleteImagesTask deleteImagesTask =
                            new MediaListFragment.DeleteImagesTask(fragment.imageStore);
                    //noinspection unchecked
                    deleteImagesTask.execute(uris.toArray(new Uri[uris.size()]));
                }
                // Finishing the mode triggers onDestroyActionMode, which restores the status bar
                // colour and logs the exit.
                mode.finish();
                analytics.logDeleteImage();
                result = true;
            } else if (itemId == R.id.action_share) {
                MediaListFragment fragment = fragmentRef.get();
                Context context = activityRef.get();

                ArrayList<Uri> uris = getSelectedUris();
                if (!uris.isEmpty()) {
                    String footer;
                    // A text footer is added only when native ads are off; with ads on, the share
                    // carries just the images and the subject.
                    if (fragment.nativeAdsEnabled) {
                        footer = null;
                    } else {
                        footer = String.format(Locale.getDefault(), "%s %s %s",
                                context.getString(R.string.download),
                                context.getString(R.string.app_name),
                                "https://download.example/app");
                    }


                    Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    if (footer != null && !footer.isEmpty()) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, footer);
                    }
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share));
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    shareIntent.setType("image/*");

                    // resolveIntent can yield null, in which case no chooser is shown, yet the
                    // share is still logged below.
                    shareIntent = AppLauncher.resolveIntent(context, shareIntent);
                    String title = context.getString(R.string.share);
                    if (shareIntent != null) {
                        Toast.makeText(context, R.string.loading, Toast.LENGTH_SHORT).show();

                        shareIntent = Intent.createChooser(shareIntent, title);
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(shareIntent);
                    }
                }
                analytics.logShareImage();
                result = true;
            } else if (itemId == R.id.action_all) {
                // Toggles all rows: with 4 rows and 4 selections everything is cleared and the
                // mode closes. With 2 of 4 selected, every row is selected and the title shows the
                // number of selected image URIs.
                if (RecordingListAdapter.this.getSelections().size() == RecordingListAdapter.this.getItemCount()) {
                    deselect();
                    mode.finish();
                    analytics.logDeselectAllImages();
                } else {
                    select();
                    mode.setTitle(String.valueOf(getSelectedUris().size()));
                    analytics.logSelectAllImages();
                }
                result = true;
            }
            return result;
        }

        // Called when action mode is first created.
        // The menu supplied will be used to generate action buttons for the action mode.
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The menu inflated from image_selection must contain action_delete_confirm, whose
            // icon is replaced with a tinted delete drawable.
            MenuItem deleteAction = menu.findItem(R.id.action_delete_confirm);
            deleteAction.setIcon(TintedDrawables.getTintedIcon(activityRef.get(), R.drawable.ic_delete_white_24dp));
            analytics.logEnterImageSelection();
            return true;
        }

        // Called when an action mode is about to be exited and destroyed.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            AppCompatActivity activity = activityRef.get();
            int statusBarColor = UIUtils.getThemeColor(activity, android.R.attr.colorPrimaryDark);
            activity.getWindow().setStatusBarColor(statusBarColor);

            analytics.logExitImageSelection();
        }
    }
}
