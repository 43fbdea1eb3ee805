/*
 * Holds the callback that receives text entered in an input dialog.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import android.content.Context;

public final class TextInputDialogs {
    public interface TextEntryListener {
        void onTextEntered(Context context, String text);
    }
}
