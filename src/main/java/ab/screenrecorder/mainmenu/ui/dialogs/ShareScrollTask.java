/*
 * Runnable that scrolls the share dialog's scroll view to the bottom; scrollView must already be
 * bound when it runs.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import android.view.View;

public final class ShareScrollTask implements Runnable {
    final ShareDialog dialog;

    public ShareScrollTask(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
