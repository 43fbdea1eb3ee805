/*
 * Encodes the screen to H.264. A virtual display from the MediaProjection draws straight into the
 * codec's input surface, so no frames are fed by hand. prepare builds the codec and then the
 * display, the base class drains output on its own thread, and signalEndOfInput ends the stream
 * through the surface. release tears down the display, codec, surface and projection in that
 * order, and MuxerWrapper calls requestKeyFrame on resume.
 */
package ab.mediaencoder.encoder;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

/**
 * H.264 encoder whose input surface is the target of the projection's virtual display.
 */
public final class VideoEncoder extends MediaEncoder {
  private final MediaProjection projection;
  private final int width, height, densityDpi, fps;
  private Surface surface;
  private VirtualDisplay display;

  public VideoEncoder(MuxerWrapper muxer, Listener listener, MediaProjection projection,
                      int width, int height, int densityDpi, int fps) {
    super(muxer, listener);
    this.projection = projection;
    this.width = width;
    this.height = height;
    this.densityDpi = densityDpi;
    this.fps = fps;
  }

  @Override
  public void prepare() throws IOException {
    if (codec != null) {
      return;
    }
    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    // 8 Mbit/s, with a key frame requested every second.
    format.setInteger(MediaFormat.KEY_BIT_RATE, 8000000);
    format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
    format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
    codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    // The input surface has to be created after configure and before start.
    surface = codec.createInputSurface();
    codec.start();
    // Android 14 refuses a virtual display from a projection without a callback
    projection.registerCallback(new MediaProjection.Callback() {
    }, new Handler(Looper.getMainLooper()));
    // The display renders at the encoder's width, height and density, so captured frames need no
    // scaling before encoding.
    display = projection.createVirtualDisplay("ABScreenRecorder", width, height, densityDpi,
        DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, surface, null, null);
    listener.onPrepared();
  }

  @Override
  void signalEndOfInput() {
    codec.signalEndOfInputStream();
  }

  /**
   * Reads codec once into a local because release nulls the field on the drain thread. With no
   * codec the request is dropped. A sync frame after a resumed pause lets the output after the cut
   * decode on its own.
   */
  void requestKeyFrame() {
    MediaCodec c = codec;
    if (c != null) {
      Bundle params = new Bundle();
      params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
      c.setParameters(params);
    }
  }

  @Override
  void release() {
    if (display != null) {
      display.release();
    }
    MediaCodec c = codec;
    // Nulled before stopping, so a key-frame request arriving now finds no codec.
    codec = null;
    c.stop();
    c.release();
    if (surface != null) {
      surface.release();
    }
    // The projection is stopped last, after the display that used it has been released.
    projection.stop();
  }
}
