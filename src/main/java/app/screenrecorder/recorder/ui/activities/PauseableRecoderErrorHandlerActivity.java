/*
 * Shows a warning dialog that cannot be cancelled after the pauseable recorder fails, offering to
 * turn that mode off or to try again, and closes the activity once the dialog goes away. onCreate
 * first injects pauseSetting, then cancels a fixed notification, and then shows the dialog with
 * this activity as both click and dismiss listener.
 */
package app.screenrecorder.recorder.ui.activities;

import app.pref.BooleanPreference;
import ab.screenrecorder.R;
import ab.screenrecorder.activities.BaseActivity;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.recorder.RecorderComponentImpl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class PauseableRecoderErrorHandlerActivity extends BaseActivity implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    BooleanPreference pauseSetting;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reaches here, because the negative button has no listener. It
        // writes false to the pause preference and confirms with a toast.
        pauseSetting.setValue(false);
        Toast.makeText(this, R.string.disabled_pause_rec, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the dialog so that pauseSetting is set before onClick can
        // use it.
        RecorderComponentImpl.builder()
                .applicationModule(new AppModule(this))
                .build().injectErrorActivity(this);
        NotificationManagerCompat.from(this).cancel(98108721);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so
        // only the two buttons dismiss it, and both lead to onDismiss.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning_white_24dp)
                .setTitle(R.string.recorder_failed)
                .setMessage(R.string.pause_able_recorder_has_failed)
                .setPositiveButton(R.string.disable_pause_rec, this)
                .setNegativeButton(R.string.try_once_more, null)
                .setOnDismissListener(this)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Ends the activity once the dialog is gone, whichever button closed it.
        finish();
    }
}
