/*
 * Entry point used by the shortcut and the quick settings tile: on creation it asks for screen
 * capture, and the result goes to ScreenCaptureHelper. When the helper does not handle the result,
 * the main menu service is started instead; either way the activity then finishes.
 */
package ab.screenrecorder.telecine;

import ab.screenrecorder.services.MainMenuService;
import app.screenrecorder.recorder.ScreenCaptureLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class TelecineShortcutLaunchActivity extends Activity {

    /**
     * The launch-action extra marks a start from the quick settings tile.
     */
    static Intent createLaunchIntent(final Context context) {
        final Intent launcherIntent = new Intent(context, TelecineShortcutLaunchActivity.class);
        launcherIntent.putExtra("launch-action", "launched_quick_tile");
        return launcherIntent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenCaptureLauncher.launchScreenCapture(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!ScreenCaptureHelper.handleActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            MainMenuService.start(this);
        }
        finish();
    }

    @Override
    protected void onStop() {
        // Finishes when moved to the background so the activity does not linger behind other apps.
        if (!isFinishing())
            finish();

        super.onStop();
    }

}
