/*
 * Returns a new VideoMetadataRetriever on each get, built with no arguments. The AppModule that
 * create receives is only asserted non-null and is not stored.
 */
package app.screenrecorder.application;

import ab.screenrecorder.util.VideoMetadataRetriever;

import dagger.internal.Factory;

/**
 * Provides the video metadata retriever.
 */
public final class VideoMetadataRetrieverFactory implements Factory<VideoMetadataRetriever> {
  private VideoMetadataRetrieverFactory(AppModule module) {
    assert module != null;
  }

  @Override
  public VideoMetadataRetriever get() {
    return new VideoMetadataRetriever();
  }

  public static Factory<VideoMetadataRetriever> create(AppModule module) {
    return new VideoMetadataRetrieverFactory(module);
  }
}
