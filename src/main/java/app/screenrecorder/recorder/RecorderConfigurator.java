/*
 * Applies a RecordingConfig to a fresh MediaRecorder in the order its state machine requires:
 * sources, then output format, then frame rate, encoders, size, bit rate and output file.
 */
package app.screenrecorder.recorder;

import android.media.MediaRecorder;

import app.screenrecorder.setup.RecordingConfig;

public final class RecorderConfigurator {
  public RecordingConfig config;

  public final void configure(MediaRecorder mediaRecorder) {
    boolean audioEnabled = config.audioEnabled;
    if (audioEnabled) {
      mediaRecorder.setAudioSource(config.audioSource);
    }
    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);


    mediaRecorder.setOutputFormat(config.outputFormat);

    mediaRecorder.setVideoFrameRate(config.frameRate);

    mediaRecorder.setVideoEncoder(config.videoEncoder);

    if (audioEnabled) {
      mediaRecorder.setAudioEncoder(config.audioEncoder);
    }

    mediaRecorder.setVideoSize(config.width, config.height);

    // 8000 × 1000 gives 8,000,000 bits per second, used whatever the resolution or frame rate.
    mediaRecorder.setVideoEncodingBitRate(8000 * 1000);
    mediaRecorder.setOutputFile(config.generateOutputPath());
  }
}
