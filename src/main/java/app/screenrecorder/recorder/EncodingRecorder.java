/*
 * Records the screen through a video encoder and an optional audio encoder that share one
 * MuxerWrapper writing to the configured output path. onPrepare builds the wrapper, the media
 * projection and the encoders once, then prepares whichever encoders the wrapper holds. onStart,
 * onStop, onPause and onResume drive those encoders or the wrapper. Errors reported through the
 * encoder listeners are forwarded to reportError.
 */
package app.screenrecorder.recorder;

import app.screenrecorder.setup.RecordingConfig;

import ab.mediaencoder.encoder.AudioEncoder;
import ab.mediaencoder.encoder.MediaEncoder;
import ab.mediaencoder.encoder.MuxerWrapper;
import ab.mediaencoder.encoder.VideoEncoder;

import timber.log.Timber;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;

public final class EncodingRecorder extends Recorder {

  private MuxerWrapper encoders;

  EncodingRecorder(Context context, RecordingConfig setup) {
    super(context, setup);
  }

  @Override
  public final void release() {

  }

  @Override
  final void onStart() {
    if (encoders.videoEncoder != null) {
      encoders.videoEncoder.startRecording();
    }
    if (encoders.audioEncoder != null) {
      encoders.audioEncoder.startRecording();
    }
  }

  @Override
  final void onStop() {
    if (encoders.videoEncoder != null) {
      encoders.videoEncoder.stopRecording();
    }
    // The fields are cleared after stopping, so a second onStop finds nothing to stop. Because
    // encoders itself stays set, a later onPrepare skips construction and prepares only encoder
    // fields that are still set.
    encoders.videoEncoder = null;
    if (encoders.audioEncoder != null) {
      encoders.audioEncoder.stopRecording();
    }
    encoders.audioEncoder = null;
  }

  @Override
  final void onPrepare() throws IOException {
    // Construction happens only on the first prepare; the projection comes from the resultCode and
    // intent fields held by Recorder.
    if (encoders == null) {
      encoders = new MuxerWrapper(settings.outputPath);
      MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
      MediaProjection projection = projectionManager.getMediaProjection(resultCode, intent);
      if (projection == null) {
        // getMediaProjection returns null when the result is not a granted capture result;
        // preparation then stops with an unchecked exception that records both values.
        throw new RuntimeException(String.format("projection is null for resultCode=%d data=%s", resultCode, intent));
      }

      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics metrics = new DisplayMetrics();
      wm.getDefaultDisplay().getRealMetrics(metrics);

      final VideoEncoder videoEncoder = new VideoEncoder(encoders, new MediaEncoder.Listener(){

        @Override
        public void onPrepared() {
          Timber.d("media screen recorder prepared");
        }

        @Override
        public void onError(Throwable throwable) {
          reportError(throwable);
        }

        @Override
        public void onStopped() {
          Timber.d("media screen recorder stopped");
        }
      }, projection, settings.width, settings.height, settings.densityDpi, settings.frameRate);

      // The audio encoder is created only when audio is enabled, so audioEncoder can be null, and
      // start, stop and prepare each check it.
      if (settings.audioEnabled) {
        new AudioEncoder(encoders, new MediaEncoder.Listener(){

          @Override
          public void onPrepared() {
            Timber.d("media audio encoder prepared");
          }

          @Override
          public void onError(Throwable throwable) {
            reportError(throwable);
          }

          @Override
          public void onStopped() {
            Timber.d("media audio encoder stopped");
          }
        });
      }
    }

    try {
      if (encoders.videoEncoder != null) {
        encoders.videoEncoder.prepare();
      }
      if (encoders.audioEncoder != null) {
        encoders.audioEncoder.prepare();
      }
    } catch (IOException ioe) {
      // An IOException from either prepare is rethrown unchecked with its cause, so callers see a
      // RuntimeException rather than the declared IOException.
      throw new RuntimeException("failed to prepare media muxer wrapper", ioe);
    }

  }

  @Override
  final void onPause() {
    encoders.pause();
  }

  @Override
  final void onResume() {
    encoders.resume();
  }
}
