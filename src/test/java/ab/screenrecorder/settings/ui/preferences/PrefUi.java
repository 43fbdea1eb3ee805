/*
 * Helpers shared by the preference screen tests in this package; each action ends by running the
 * main looper, so dialogs and posted work are in place before the next step.
 */
package ab.screenrecorder.settings.ui.preferences;

import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;

/** Drives preference screens the way a user does: tap a row, type into its dialog, press OK. */
final class PrefUi {
    private PrefUi() {
    }

    /**
     * Each screen under test hosts its preferences in a fragment with id R.id.fragment.
     */
    static PreferenceFragment fragment(Activity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    static void tap(PreferenceFragment f, String key) {
        // Throws NullPointerException if no row has this key.
        f.findPreference(key).performClick(f.getPreferenceScreen());
        idle();
    }

    /**
     * Works only for rows whose click opens an AlertDialog holding an EditText with id
     * android.R.id.edit; pressing the positive button is what commits the typed text.
     */
    static void type(PreferenceFragment f, String key, String text) {
        tap(f, key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
