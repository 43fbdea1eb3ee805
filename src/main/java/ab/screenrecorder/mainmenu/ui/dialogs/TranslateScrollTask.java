/*
 * Runnable that scrolls the translate dialog's scroll view to the bottom, so scrollView must be
 * bound before it runs.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import android.view.View;

public final class TranslateScrollTask implements Runnable {
    final TranslateDialog dialog;

    public TranslateScrollTask(TranslateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
