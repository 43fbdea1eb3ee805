/*
 * Dialog button listener that reads the EditText when clicked and passes its trimmed text, with
 * the stored context, to the entry listener.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import ab.screenrecorder.util.Strings;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public final class TextEntryClickListener implements DialogInterface.OnClickListener {
    final TextInputDialogs dialogs;
    final EditText editText;
    final TextInputDialogs.TextEntryListener entryListener;
    final Context context;

    public TextEntryClickListener(TextInputDialogs dialogs, EditText editText,
                                  TextInputDialogs.TextEntryListener entryListener, Context context) {
        this.dialogs = dialogs;
        this.editText = editText;
        this.entryListener = entryListener;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Trimming before the empty check means whitespace-only input is ignored, while '  clip 1
        // ' arrives as 'clip 1'.
        String text = editText.getText().toString().trim();
        if (!Strings.isNullOrEmpty(text)) {
            entryListener.onTextEntered(context, text);
        }
    }
}
