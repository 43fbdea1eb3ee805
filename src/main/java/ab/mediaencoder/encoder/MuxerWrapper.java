package ab.mediaencoder.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One MPEG-4 file fed by the registered encoders. The muxer starts once every encoder has added its
 * track and is finished when the last one stops. Paused spans are cut out of the timeline.
 */
public final class MuxerWrapper {
  public VideoEncoder videoEncoder;
  public AudioEncoder audioEncoder;
  private final MediaMuxer muxer;
  /**
   * Each entry is {start, end} in microseconds on the System.nanoTime() / 1000 clock. The end is
   * Long.MAX_VALUE while the pause is open, and entries are appended in time order.
   */
  private final List<long[]> pauses = new ArrayList<>();
  private int encoders, tracks, stopped;
  private boolean started;

  public MuxerWrapper(String outputPath) throws IOException {
    muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
  }

  synchronized void register(MediaEncoder encoder) {
    // Any encoder that is not a VideoEncoder must be an AudioEncoder, or the cast throws.
    if (encoder instanceof VideoEncoder) {
      videoEncoder = (VideoEncoder) encoder;
    } else {
      audioEncoder = (AudioEncoder) encoder;
    }
    encoders++;
  }

  synchronized int addTrack(MediaFormat format) {
    int track = muxer.addTrack(format);
    // The muxer starts only when every registered encoder has added a track.
    if (++tracks == encoders) {
      muxer.start();
      started = true;
      // Wakes encoders blocked in awaitStart.
      notifyAll();
    }
    return track;
  }

  /**
   * Waits at most 100 ms per call; callers loop until it returns true.
   */
  synchronized boolean awaitStart() throws InterruptedException {
    if (!started) {
      wait(100);
    }
    return started;
  }

  synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
    long pts = info.presentationTimeUs;
    // Compares against the original pts and shifts info for each earlier pause. Example with one
    // pause [1_000_000, 3_000_000]: pts 2_500_000 is dropped, and pts 4_000_000 is written as
    // 2_000_000.
    for (long[] pause : pauses) {
      if (pts >= pause[0] && pts < pause[1]) {
        return;
      }
      if (pts >= pause[1]) {
        info.presentationTimeUs -= pause[1] - pause[0];
      }
    }
    muxer.writeSampleData(track, data, info);
  }

  /**
   * Called by each encoder when its output has ended; the last one finalises the file.
   */
  synchronized void onEncoderStopped() {
    // Only the last encoder finalises the file. stop() runs only if the muxer was started, but it
    // is always released.
    if (++stopped == encoders) {
      if (started) {
        muxer.stop();
      }
      muxer.release();
    }
  }

  public synchronized void pause() {
    // Ignored while a pause is still open.
    if (pauses.isEmpty() || pauses.get(pauses.size() - 1)[1] != Long.MAX_VALUE) {
      pauses.add(new long[]{System.nanoTime() / 1000, Long.MAX_VALUE});
    }
  }

  public synchronized void resume() {
    // Ignored unless a pause is open. A key frame is requested because frames during the pause
    // were dropped, so video after the gap must begin with a sync frame.
    if (!pauses.isEmpty() && pauses.get(pauses.size() - 1)[1] == Long.MAX_VALUE) {
      pauses.get(pauses.size() - 1)[1] = System.nanoTime() / 1000;
      if (videoEncoder != null) {
        videoEncoder.requestKeyFrame();
      }
    }
  }
}
