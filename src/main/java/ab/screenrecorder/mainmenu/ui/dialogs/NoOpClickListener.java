/*
 * Dialog click listener that ignores the click: unlike TextEntryClickListener it reads no text, so
 * no TextEntryListener is notified whichever button is pressed.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    final TextInputDialogs dialogs;
    final TextInputDialogs.TextEntryListener entryListener;

    public NoOpClickListener(TextInputDialogs dialogs, TextInputDialogs.TextEntryListener entryListener) {
        this.dialogs = dialogs;
        this.entryListener = entryListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
