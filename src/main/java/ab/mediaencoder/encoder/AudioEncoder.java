/*
 * Captures mono 16-bit PCM from the microphone and encodes it to AAC-LC for the shared muxer.
 * prepare sets up the codec and the AudioRecord together. startRecording starts the microphone
 * before the base class starts the drain thread, whose loop calls feedInput to copy at most one
 * chunk into the codec per call. Once stopRequested is set, the next fed buffer carries the
 * end-of-stream flag instead of audio.
 */
package ab.mediaencoder.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC encoder fed from the microphone.
 */
public final class AudioEncoder extends MediaEncoder {
  private static final int SAMPLE_RATE = 44100;
  private AudioRecord record;
  private byte[] chunk;
  private boolean inputEnded;

  public AudioEncoder(MuxerWrapper muxer, Listener listener) {
    super(muxer, listener);
  }

  @Override
  public void prepare() throws IOException {
    // Repeated prepare calls do nothing once a codec exists.
    if (codec != null) {
      return;
    }
    MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
    format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
    format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
    codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    // The chunk is at least 4096 bytes, even when the platform minimum is smaller, and the
    // recorder's own buffer is twice the chunk.
    int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT), 4096);
    record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT, size * 2);
    // On a failed recorder both objects are released and nulled before throwing, so a later
    // prepare builds everything again.
    if (record.getState() != AudioRecord.STATE_INITIALIZED) {
      record.release();
      record = null;
      codec.release();
      codec = null;
      throw new IOException("microphone is not available");
    }
    chunk = new byte[size];
    codec.start();
    listener.onPrepared();
  }

  @Override
  public synchronized void startRecording() {
    if (record != null) {
      record.startRecording();
    }
    super.startRecording();
  }

  @Override
  void feedInput() {
    if (inputEnded) {
      return;
    }
    int index = codec.dequeueInputBuffer(10000);
    if (index < 0) {
      return;
    }
    ByteBuffer buffer = codec.getInputBuffer(index);
    buffer.clear();
    boolean end = stopRequested;
    // A read is capped at the codec buffer's free space. Once stop is requested nothing is read,
    // and an empty buffer goes in.
    int read = end ? 0 : record.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
    if (read > 0) {
      buffer.put(chunk, 0, read);
    }
    // Timestamps are System.nanoTime in microseconds, the same clock MuxerWrapper uses for pause
    // marks, so cut spans line up with the samples. A failed read queues a zero-length buffer.
    codec.queueInputBuffer(index, 0, Math.max(read, 0), System.nanoTime() / 1000,
        end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
    // Set only after queueing, so the end-of-stream buffer is sent once and every later call
    // returns at once.
    inputEnded = end;
  }

  @Override
  void signalEndOfInput() {
    // the drain thread queues the end-of-stream buffer once it sees stopRequested
  }

  @Override
  void release() {
    record.stop();
    record.release();
    codec.stop();
    codec.release();
  }
}
