package ab.mediaencoder.encoder;

import android.media.MediaCodec;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A MediaCodec encoder drained on its own thread into the shared muxer.
 */
public abstract class MediaEncoder implements Runnable {
  /**
   * onError and onStopped can come from the drain thread. onError can also come from the thread
   * calling stopRecording.
   */
  public interface Listener {
    void onPrepared();

    void onError(Throwable throwable);

    void onStopped();
  }

  /**
   * 10 ms wait for each output buffer.
   */
  private static final long TIMEOUT_US = 10000;
  protected final MuxerWrapper muxer;
  protected final Listener listener;
  protected MediaCodec codec;
  /**
   * Written by the thread calling stopRecording and read by the drain thread.
   */
  protected volatile boolean stopRequested;
  private Thread thread;

  MediaEncoder(MuxerWrapper muxer, Listener listener) {
    this.muxer = muxer;
    this.listener = listener;
    // The encoder is counted at construction, so the muxer does not start until this encoder has
    // added its track.
    muxer.register(this);
  }

  public abstract void prepare() throws IOException;

  /** Feeds the codec's input, if it is not fed through a surface. */
  void feedInput() {
  }

  /** Asks the codec to end its output after the input given so far. */
  abstract void signalEndOfInput();

  abstract void release();

  public synchronized void startRecording() {
    // Starts nothing before prepare() or while a thread already runs.
    if (codec != null && thread == null) {
      thread = new Thread(this, getClass().getSimpleName());
      thread.start();
    }
  }

  /**
   * Returns once the encoder has drained and released, so the file is complete when the last
   * encoder returns.
   */
  public synchronized void stopRecording() {
    if (thread == null) {
      return;
    }
    // Set before signalEndOfInput so the audio drain thread queues its end-of-stream buffer.
    stopRequested = true;
    try {
      signalEndOfInput();
    } catch (Exception e) {
      listener.onError(e);
    }
    try {
      // Capped at 5 s so a stalled codec cannot hold the caller forever.
      thread.join(5000);
    } catch (InterruptedException e) {
      // Restores the interrupt flag for the caller.
      Thread.currentThread().interrupt();
    }
    thread = null;
  }

  @Override
  public void run() {
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    // Stays -1 until the output format arrives; samples without a track are not written.
    int track = -1;
    // Counts consecutive empty output waits after stop was requested.
    int idle = 0;
    try {
      while (true) {
        feedInput();
        int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
          track = muxer.addTrack(codec.getOutputFormat());
        } else if (index >= 0) {
          idle = 0;
          // Samples wait until every encoder has a track, polling in 100 ms steps. Once stop is
          // requested it stops waiting, and the sample is dropped if the muxer has not started.
          boolean ready = muxer.awaitStart();
          while (!ready && !stopRequested) {
            ready = muxer.awaitStart();
          }
          ByteBuffer data = codec.getOutputBuffer(index);
          // Codec config data is already carried in the output format given to addTrack, so it is
          // not written as a sample.
          if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            info.size = 0;
          }
          if (info.size > 0 && track >= 0 && ready) {
            // Limits the buffer to this sample's bytes.
            data.position(info.offset).limit(info.offset + info.size);
            muxer.writeSampleData(track, data, info);
          }
          // The buffer goes back to the codec whether or not it was written.
          codec.releaseOutputBuffer(index, false);
          if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            break;
          }
        } else if (stopRequested && ++idle > 20) {
          // no end-of-stream came within the wait, finish with what was written
          break;
        }
      }
    } catch (Exception e) {
      listener.onError(e);
    } finally {
      try {
        release();
      } catch (Exception e) {
        listener.onError(e);
      }
      muxer.onEncoderStopped();
      listener.onStopped();
    }
  }
}
