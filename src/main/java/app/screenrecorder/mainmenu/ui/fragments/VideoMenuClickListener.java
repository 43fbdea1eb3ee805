/*
 * Handles the options menu opened by a long press on one video row, offering share, delete and
 * rename. Share and delete act at once through AppLauncher and the view's removeItem. Rename opens
 * a text dialog whose OK button hands the entered name to a listener, and that listener starts
 * MediaListFragment.RenameVideoTask. The fragment's analytics, dialogs, fileStore and viewRef
 * fields are read directly, so they must already be injected when a menu item is chosen.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;
import ab.screenrecorder.mainmenu.ui.dialogs.TextInputDialogs;
import ab.screenrecorder.util.AppLauncher;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.mikepenz.fastadapter.IItem;

final class VideoMenuClickListener
        implements PopupMenu.OnMenuItemClickListener {

    private final MediaListFragment fragment;
    private final View anchorView;
    /**
     * Kept as IItem; the cast below relies on onLongClick creating this listener only for
     * VideoItem rows.
     */
    private final IItem item;

    VideoMenuClickListener(MediaListFragment fragment, View anchorView, IItem item) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = anchorView.getContext();
        VideoItem videoItem = (VideoItem) this.item;
        int id = item.getItemId();

        if (id == R.id.share) {
            AppLauncher.shareVideo(
                    context, Uri.fromFile(videoItem.video));
            fragment.analytics.logShareVideo("video_item_menu");
            return true;
        } else if (id == R.id.delete) {
            // Delete only asks the view to remove the row; this method touches no file itself.
            if (fragment.viewRef.get() != null) {
                fragment.viewRef.get().removeItem(videoItem);
            }
            fragment.analytics.logDeleteVideo("video_item_menu");
            return true;
        } else if (id == R.id.rename) {
            //files must contain an extension
            String name = videoItem.video.getName();
            // Cuts at the first dot, so "clip.final.mp4" gives "clip", while RenameVideoTask takes
            // the extension after the last dot.
            final String originalName =
                    name.substring(0, name.indexOf('.'));

            //listener for once we get a file name
            final TextInputDialogs.TextEntryListener listener = new TextInputDialogs.TextEntryListener() {

                @Override
                public void onTextEntered(Context context, String newName) {
                    // This context is the parameter passed by the dialog; the task keeps only its
                    // application context.
                    MediaListFragment.RenameVideoTask task = new MediaListFragment.RenameVideoTask(
                            context, fragment.viewRef, fragment.fileStore, videoItem, newName);
                    task.execute();

                    fragment.analytics.logRenameVideo();
                }
            };

            TextInputDialogs dialogs = fragment.dialogs;
            // Inflated with no parent because the dialog attaches the view through setView.
            View view = View.inflate(context, R.layout.dialog_enter_text, null);

            EditText editText = view.findViewById(R.id.edit_text);
            // The current name is shown as a hint, not as prefilled text, so an empty entry
            // reaches TextEntryClickListener unchanged.
            editText.setHint(originalName);

            new AlertDialog.Builder(context)
                    .setTitle(R.string.rename)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok,
                            new ab.screenrecorder.mainmenu.ui.dialogs.TextEntryClickListener(
                                    dialogs, editText, listener, context))
                    .setNegativeButton(android.R.string.cancel,
                            new ab.screenrecorder.mainmenu.ui.dialogs.NoOpClickListener(dialogs, listener))
                    .create()
                    .show();

            fragment.analytics.logContentClick("dialog", "rename");
            return true;
        }

        // Ids other than share, delete and rename return false, so the click is not consumed here.
        return false;
    }
}
