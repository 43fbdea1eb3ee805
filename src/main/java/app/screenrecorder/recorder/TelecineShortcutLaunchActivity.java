/*
 * Asks for screen capture permission as soon as it is created and waits for the result. Only
 * request code 4242 with RESULT_OK hands the result to TelecineService through createResultIntent,
 * which starts recording. Any other outcome, such as a refusal, brings the overlay menu back. The
 * activity finishes in every case, and also when it stops without already finishing.
 */
package app.screenrecorder.recorder;

import app.screenrecorder.mainmenu.services.MainMenuService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks for screen capture and starts the recording service with the result.
 */
public final class TelecineShortcutLaunchActivity extends Activity {

  static Intent createLaunchIntent(Context context) {
    Intent intent = new Intent(context, TelecineShortcutLaunchActivity.class);
    // Adds a launch-action extra; nothing in this class reads it.
    intent.putExtra("launch-action", "launched_quick_tile");
    return intent;
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
    boolean handled = false;
    // screen capture request
    if (requestCode == 4242) {
      if (resultCode == RESULT_OK) {
        handled = true;
        startService(TelecineService.createResultIntent(this, resultCode, resultData));
      }
    }
    // A refusal or an unrelated request reaches this branch, so the overlay menu is shown again
    // instead of recording.
    if (!handled) {
      super.onActivityResult(requestCode, resultCode, resultData);
      MainMenuService.showOverlayMenu(this);
    }

    finish();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // ask for screen capture permission
    ScreenCaptureLauncher.launchScreenCapture(this);
  }

  @Override
  protected final void onStop() {
    // Finishes the activity when it stops without already finishing, so it does not remain in the
    // background.
    if (!isFinishing())
      finish();
    super.onStop();
  }
}
