/*
 * Each helper clicks a preference by key and then idles the main looper, so the dialog or screen
 * the click posts is ready before the next step. The type and pick helpers then act on
 * ShadowDialog's latest dialog, so no other dialog may open between the click and the input.
 */
package ab.screenrecorder.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;

/** Taps, types and picks on a preference screen as a user does. */
final class Rows {
    private Rows() {
    }

    static void tap(PreferenceFragment f, String key) {
        f.findPreference(key).performClick(f.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row's dialog must hold an EditText with the platform's android.R.id.edit id; the
     * positive button saves the text.
     */
    static void type(PreferenceFragment f, String key, String text) {
        tap(f, key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * item is the index in the dialog's list, counted from 0.
     */
    static void pick(PreferenceFragment f, String key, int item) {
        tap(f, key);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
