/*
 * Handles the positive button of the overlay-permission dialog that LaunchMainMenuActivity builds.
 * It opens the system screen where this package can be allowed to draw over other apps, and logs
 * an analytics event. The activity receives the result in onActivityResult.
 */
package ab.screenrecorder.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.crashlytics.android.answers.CustomEvent;

final class AllowOverlayClickListener implements DialogInterface.OnClickListener {

    private final LaunchMainMenuActivity activity;

    AllowOverlayClickListener(LaunchMainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LaunchMainMenuActivity self = activity;
        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        myIntent.setData(Uri.parse("package:" + self.getPackageName()));
        // Request code 1 is the value onActivityResult checks, so the two must be changed together
        // or the result goes unhandled.
        self.startActivityForResult(myIntent, 1);
        self.tracker.logCustom(new CustomEvent("allow_draw_overlay"));
    }

}
