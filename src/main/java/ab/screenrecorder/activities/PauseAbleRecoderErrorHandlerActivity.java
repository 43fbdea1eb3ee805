/*
 * Error screen for a failed pause-capable recorder. It cancels notification 34241 and shows a
 * dialog that either turns the pause-recording preference off or leaves it on for another try.
 * Either button closes the dialog, and the dismiss listener then finishes the activity, so the
 * screen never outlives its dialog.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.g.AppSettings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class PauseAbleRecoderErrorHandlerActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        NotificationManagerCompat.from(this).cancel(34241);

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning_white_24dp)
                .setTitle(R.string.recorder_failed)
                .setMessage(R.string.pause_able_recorder_has_failed)
                .setPositiveButton(R.string.disable_pause_rec, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialogInterface,
                            int i) {
                        AppSettings recordingSettings = AppSettings.recording(PauseAbleRecoderErrorHandlerActivity.this);
                        // Writes false to the pause-recording preference in the recording
                        // settings, then confirms the change with a short toast.
                        recordingSettings.pauseRecordingPreference().setValue(false);
                        Toast.makeText(PauseAbleRecoderErrorHandlerActivity.this,
                                       R.string.disabled_pause_rec,
                                       Toast.LENGTH_SHORT)
                             .show();
                    }
                })
                .setNegativeButton(R.string.try_once_more, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
}
