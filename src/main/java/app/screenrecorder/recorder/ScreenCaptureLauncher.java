/*
 * Opens the system screen-capture consent screen for a result; the granted result code and data
 * are what MediaProjectionManager.getMediaProjection needs.
 */
package app.screenrecorder.recorder;

import android.app.Activity;
import android.content.Context;
import android.media.projection.MediaProjectionManager;

public final class ScreenCaptureLauncher {

  public static void launchScreenCapture(Activity activity) {
    MediaProjectionManager projectionService = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    activity.startActivityForResult(projectionService.createScreenCaptureIntent(), 4242);
  }
}
