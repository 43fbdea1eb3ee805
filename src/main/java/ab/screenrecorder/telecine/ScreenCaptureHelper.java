package ab.screenrecorder.telecine;

import app.screenrecorder.recorder.TelecineService;

import android.app.Activity;
import android.content.Intent;

final class ScreenCaptureHelper {

    /**
     * Starts the recording service with an accepted screen-capture consent (request 4242 of
     * ScreenCaptureLauncher); false for any other result.
     */
    static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled consent also returns false, so the caller cannot tell it apart from an
        // unrelated request.
        if (requestCode != 4242 || resultCode != Activity.RESULT_OK)
            return false;
        activity.startService(TelecineService.createResultIntent(activity, resultCode, data));
        return true;
    }
}
