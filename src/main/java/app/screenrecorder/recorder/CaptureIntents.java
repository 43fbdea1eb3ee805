package app.screenrecorder.recorder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public final class CaptureIntents {

  /**
   * Checks that the screen-capture consent intent resolves on this device, without showing it.
   *
   * @throws ActivityNotFoundException when no activity handles the consent intent
   */
  public static void fireCaptureIntent(Context context) {
    MediaProjectionManager manager =
        (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    Intent intent = manager.createScreenCaptureIntent();
    // Resolving instead of starting shows nothing; a null result becomes the exception a start
    // would have thrown.
    if (context.getPackageManager().resolveActivity(intent, 0) == null) {
      throw new ActivityNotFoundException("No activity handles " + intent);
    }
  }
}
