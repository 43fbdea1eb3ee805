/*
 * Decides at start-up whether the device can record. check() first looks at two stored results:
 * the media projection flag held by mediaProjectionHolder, and whatever configFinder reports as
 * missing. If any result is missing, a CaptureIntentTask probes the device in the background and
 * stores what it finds. Its onPostExecute then either opens the main menu or shows a
 * non-cancelable uninstall dialog. If every result is already stored, check() makes the same
 * choice at once. Both fields must be injected before check() runs.
 */
package app.screenrecorder.setup.ui;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.LaunchMainMenuActivity;
import app.screenrecorder.recorder.CaptureIntents;
import app.screenrecorder.setup.MediaProjectionHolder;
import app.screenrecorder.setup.SupportedConfigFinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import timber.log.Timber;

/**
 * Checks if the current device is supported or not. If a device is supported then the user is
 * redirected to the menu activity. Otherwise a dialog is shown which is expected to uninstall the app.
 */
public final class DeviceCheck {

  /**
   * Package-private so DeviceCheckMembersInjector can assign it; it stays null until injection.
   */
  SupportedConfigFinder configFinder;
  MediaProjectionHolder mediaProjectionHolder;

  /**
   * Holds the activity and the DeviceCheck only through weak references, so a finished activity
   * can be collected while the probe runs. The two helpers are held strongly because the
   * background step always needs them.
   */
  static final class CaptureIntentTask extends AsyncTask<Void, Void, Void> {
    private final WeakReference<Activity> activityRef;
    private final WeakReference<DeviceCheck> deviceCheckRef;
    private final MediaProjectionHolder mediaProjectionHolder;
    private final SupportedConfigFinder configFinder;

    CaptureIntentTask(Activity activity, DeviceCheck deviceCheck, MediaProjectionHolder mediaProjectionHolder, SupportedConfigFinder configFinder) {
      activityRef = new WeakReference<>(activity);
      deviceCheckRef = new WeakReference<>(deviceCheck);
      this.mediaProjectionHolder = mediaProjectionHolder;
      this.configFinder = configFinder;
    }

    @Override
    protected Void doInBackground(Void... voids) {
      // The capture intent is fired only when no positive result is stored yet; a stored true goes
      // straight to the config check.
      if (!mediaProjectionHolder.isMediaProjectionAvailable()) {
        Activity activity = activityRef.get();
        // remember whether the capture intent could be fired
        boolean available;
        try {
          CaptureIntents.fireCaptureIntent(activity);
          available = true;
        } catch (ActivityNotFoundException e) {
          Timber.w(e, "media projection activity not found");
          available = false;
        } catch (RuntimeException e) {
          // Only a NoClassDefFoundError cause is taken as media projection being absent; any other
          // runtime failure is wrapped and rethrown out of the task.
          if (!(e.getCause() instanceof NoClassDefFoundError)) {
            throw new RuntimeException("Unknown run time error while firing capture intent", e);
          }
          Timber.w(e, "MediaProjectionManager class not found");
          available = false;
        }
        // Once stored, the flag has a value, so later launches can decide in check() without
        // starting this task.
        mediaProjectionHolder.mediaProjectionPref.setValue(available);
      }

      if (configFinder.isAnyPrefMissing()) {
        configFinder.findSupportedConfig();
      }

      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      DeviceCheck deviceCheck = deviceCheckRef.get();
      // If either referent is gone, the probe results are still stored but no screen is opened;
      // the next launch reads them in check().
      if (deviceCheck == null) {
        return;
      }
      Activity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      // Reads the value just stored in the background, so a failed intent leads to the dialog.
      if (deviceCheck.mediaProjectionHolder.isMediaProjectionAvailable()) {
        launchMainMenu(activity);
      } else {
        deviceCheck.showUnsupportedDialog(activity);
      }
    }

    @Override protected void onPreExecute() {
      super.onPreExecute();
    }
  }

  /**
   * Opens {@link LaunchMainMenuActivity} and finishes the given activity.
   */
  static void launchMainMenu(Activity activity) {
    activity.startActivity(new Intent(activity, LaunchMainMenuActivity.class));
    activity.finish();
  }

  void check(Activity activity) {
    // Example: on a first launch the flag has no value, anyMissingPrefs is true and the task runs.
    // On a later launch with the flag and all config prefs stored, the choice is made at once on
    // the calling thread.
    final boolean anyMissingPrefs = !mediaProjectionHolder.mediaProjectionPref.hasValue() || configFinder.isAnyPrefMissing();
    if (anyMissingPrefs) {
      new CaptureIntentTask(activity, this, mediaProjectionHolder, configFinder).execute();
    } else {
      if (mediaProjectionHolder.isMediaProjectionAvailable()) {
        launchMainMenu(activity);
      } else {
        showUnsupportedDialog(activity);
      }
    }
  }

  /**
   * Not cancelable, so the only way out is the uninstall button; onBackPressed in the hosting
   * activity also does nothing.
   */
  final void showUnsupportedDialog(final Context context) {
    new AlertDialog.Builder(context)
        .setIcon(R.drawable.ic_warning_white_24dp)
        .setTitle(R.string.unsupported)
        .setMessage(R.string.app_unsupported_message)
        .setCancelable(false)
        .setPositiveButton(R.string.uninstall, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // The package URI names this app's own package, so the system uninstall screen targets
            // the app itself.
            Uri packageUri = Uri.parse("package:" + context.getPackageName());
            Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
            context.startActivity(uninstallIntent);
          }
        })
        .create()
        .show();
  }

}
