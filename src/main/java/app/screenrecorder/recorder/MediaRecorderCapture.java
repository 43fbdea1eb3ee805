/*
 * Records the screen with a single MediaRecorder fed by a virtual display. onPrepare replaces any
 * earlier recorder, configures and prepares it, then gets the media projection and mirrors the
 * screen into the recorder's input surface. onStart starts recording, and onStop tears down the
 * projection, the recorder and the display. Pausing and resuming are not supported and throw.
 */
package app.screenrecorder.recorder;

import app.screenrecorder.setup.RecordingConfig;

import timber.log.Timber;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.util.Locale;

final class MediaRecorderCapture extends Recorder {

  /**
   * Holds the same RecordingConfig as this recorder, so the recorder settings and the virtual
   * display size come from one source.
   */
  private final RecorderConfigurator configurator;
  private final MediaProjectionManager projectionManager;
  private MediaRecorder mediaRecorder;
  private MediaProjection projection;
  private VirtualDisplay virtualDisplay;

  MediaRecorderCapture(Context context, RecordingConfig setup) {
    super(context, setup);
    configurator = new RecorderConfigurator();
    configurator.config = setup;
    projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
  }

  @Override
  public final void release() {
    if (mediaRecorder != null) {
      mediaRecorder.release();
      mediaRecorder = null;
    }
  }

  @Override
  final void onStart() {
    if (mediaRecorder != null) {
      mediaRecorder.start();
    }
  }

  @Override
  final void onStop() {
    try {
      if (projection != null) {
        projection.stop();
        projection = null;
      }
      if (mediaRecorder != null) {
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
      }
    } catch (RuntimeException re) {
      Timber.w(re, "stopping recorder/projection failed");
    } catch (Exception e) {
      Timber.e(e, "stopping recorder/projection failed");
    } finally {
      // Runs in finally, so the virtual display is released even when stopping the projection or
      // recorder threw.
      if (virtualDisplay != null) {
        virtualDisplay.release();
        virtualDisplay = null;
      }
    }
  }

  @Override
  final void onPrepare() {
    if (mediaRecorder != null) {
      mediaRecorder.stop();
      mediaRecorder.release();
    }
    mediaRecorder = new MediaRecorder();

    // Sources, format and encoders must be set before prepare, and getSurface only returns a
    // usable surface after prepare, so this order is fixed.
    configurator.configure(mediaRecorder);

    try {
      mediaRecorder.prepare();
    } catch (IOException e) {
      throw new RuntimeException("Failed to prepare media recorder", e);
    }

    projection = projectionManager.getMediaProjection(resultCode, intent);
    if (projection == null) {
      throw new RuntimeException(String.format(Locale.ENGLISH, "projection is null for resultCode=%d data=%s", resultCode, intent));
    }

    projection.registerCallback(new MediaProjection.Callback() {
    }, new Handler(Looper.getMainLooper()));
    Surface surface = mediaRecorder.getSurface();
    virtualDisplay = projection.createVirtualDisplay(
        "ABScreenRecorder",
        configurator.config.width,
        configurator.config.height,
        configurator.config.densityDpi,
        DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
        surface,
        null /* callback */,
        null /* handler */);
  }

  @Override
  final void onPause() {
    // RecorderModule_ProvideRecorderFactory picks this class only when CaptureConfig.pauseEnabled
    // is false.
    throw new UnsupportedOperationException("Pause functionality is not supported");
  }

  @Override
  final void onResume() {
    throw new UnsupportedOperationException("Resume functionality is not supported");
  }
}
