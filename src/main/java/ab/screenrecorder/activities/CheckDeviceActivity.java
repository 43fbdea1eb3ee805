/*
 * Gatekeeper screen that decides whether the app can run on this device, then forwards to
 * LaunchMainMenuActivity. A persisted is_supported flag is read first; while it is false, the
 * screen fires the capture intent and stores whether any activity answered, and it shows an
 * uninstall dialog when none did. On a supported device, SupportedConfigFinder.findSupportedConfig
 * runs in an AsyncTask behind a progress dialog when needed. The task holds the activity only
 * weakly and shares its progressDialog field with onDestroy.
 */
package ab.screenrecorder.activities;

import app.pref.BooleanPreference;
import ab.screenrecorder.R;
import app.screenrecorder.setup.SupportedConfigFinder;
import ab.screenrecorder.g.AppSettings;
import app.screenrecorder.recorder.CaptureIntents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import timber.log.Timber;

import java.lang.ref.WeakReference;

/**
 * Activity that checks whether the current device is supported and compatible
 */
public class CheckDeviceActivity extends Activity {

    private SupportedConfigFinder deviceCompatibility;
    private CompatibilityCheckTask checkTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceCompatibility = AppSettings.device(this).getDeviceCompatibility();
        // The stored flag defaults to false, so a device not yet marked supported is probed on
        // every launch until a probe succeeds.
        SupportStatus status = new SupportStatus(this);

        if (status.isSupported()) {
            checkCompatibility();
        }
        else {
            // A successful probe stores true and later launches skip it; a failed probe stores
            // false, so the next launch probes again.
            status.probeMediaProjection();

            if (status.isSupported())
                checkCompatibility();
            else
                showUnsupportedDialog();
        }
    }

    private void checkCompatibility() {
        // The compatibility check runs only when SupportedConfigFinder asks for it; otherwise the
        // main menu opens at once.
        if (deviceCompatibility.isAnyPrefMissing()) {
            checkTask = new CompatibilityCheckTask(this);
            checkTask.execute();
        }
        else {
            launchMainMenu();
        }
    }

    @Override
    protected void onDestroy() {
        // A check still running outlives this screen, so its progress dialog is closed with it.
        if (checkTask != null && checkTask.progressDialog != null) {
            checkTask.progressDialog.dismiss();
            checkTask.progressDialog = null;
        }
        super.onDestroy();
    }

    private void launchMainMenu() {
        startActivity(new Intent(this, LaunchMainMenuActivity.class));

        // launchMainMenu can be reached from onPostExecute after the screen has gone, so finish is
        // called only on a live activity that is not already finishing.
        if (!isFinishing() && !isDestroyed())
            finish();
    }

    private void showUnsupportedDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning_white_24dp)
                .setTitle(R.string.unsupported)
                .setMessage(R.string.app_unsupported_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uninstall, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setCancelable(false) means back presses and outside taps do not close
                        // this dialog; only this button does, and it asks the system to uninstall
                        // this package.
                        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    /**
     * Determines whether this app should be completely disabled on this device
     */
    private static class SupportStatus {

        private final BooleanPreference supportPreference;
        /**
         * Weak, so this helper does not keep the activity alive; probeMediaProjection passes on
         * whatever get returns.
         */
        private final WeakReference<Activity> activityRef;

        SupportStatus(Activity activity) {
            activityRef = new WeakReference<>(activity);
            SharedPreferences preferences = AppSettings.get(activity).preferences();
            supportPreference = new BooleanPreference(preferences, "is_supported", false);
        }

        boolean isSupported() {
            return supportPreference.getValue();
        }

        void probeMediaProjection() {
            boolean supported;

            try {
                // Any activity accepting the capture intent counts as support; a missing handler
                // throws ActivityNotFoundException, which marks the device unsupported.
                CaptureIntents.fireCaptureIntent(activityRef.get());
                supported = true;
            }
            catch (ActivityNotFoundException e) {
                supported = false;
                Timber.w(e, "media projection activity not found");
            }

            supportPreference.setValue(supported);
        }
    }

    private static class CompatibilityCheckTask extends AsyncTask<Void, Integer, Void> {

        private final WeakReference<CheckDeviceActivity> activityRef;
        private final SupportedConfigFinder deviceCompatibility;
        /**
         * Shared with the activity: onDestroy dismisses and clears it, so onPostExecute checks it
         * for null before dismissing.
         */
        private ProgressDialog progressDialog;

        CompatibilityCheckTask(CheckDeviceActivity activity) {
            activityRef = new WeakReference<>(activity);
            // The finder is fetched in the constructor, on the calling thread, while the activity
            // reference is certainly set; doInBackground then uses only this field.
            deviceCompatibility = AppSettings.device(activityRef.get()).getDeviceCompatibility();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activityRef.get());
            progressDialog.setMessage("Checking device for compatibility");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; its outcome is read back only through isAnyPrefMissing in
            // onPostExecute.
            deviceCompatibility.findSupportedConfig();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is already closed when the screen went away while the checks ran.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // If the check still leaves a preference missing, no menu is launched from here.
            if (!deviceCompatibility.isAnyPrefMissing()) {
                CheckDeviceActivity activity = activityRef.get();

                if (activity != null)
                    activity.launchMainMenu();
            }
        }
    }
}
