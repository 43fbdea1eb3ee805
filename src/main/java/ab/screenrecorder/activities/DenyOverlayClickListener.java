/*
 * Handles the negative button of the overlay-permission dialog. It logs a deny event and finishes
 * LaunchMainMenuActivity, so the menu service is not started on this path.
 */
package ab.screenrecorder.activities;

import android.content.DialogInterface;

import com.crashlytics.android.answers.CustomEvent;

final class DenyOverlayClickListener implements DialogInterface.OnClickListener {

    private final LaunchMainMenuActivity activity;

    DenyOverlayClickListener(LaunchMainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LaunchMainMenuActivity self = activity;
        self.tracker.logCustom(new CustomEvent("deny_draw_overlay"));
        self.finish();
    }

}
