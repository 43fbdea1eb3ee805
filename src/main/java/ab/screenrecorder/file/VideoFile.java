/*
 * Pairs a file path with the video's duration and pixel width and height, kept as final fields
 * next to the inherited path.
 */
package ab.screenrecorder.file;

import java.io.File;

public final class VideoFile extends File {

  public final long duration;
  public final int width;
  public final int height;

  public VideoFile(File videoFile, long duration, int width, int height) {
    super(videoFile.getAbsolutePath());
    this.duration = duration;
    this.width = width;
    this.height = height;
  }
}
