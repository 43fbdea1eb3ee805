package app.screenrecorder.application;

import ab.screenrecorder.util.VideoMetadataRetriever;

import dagger.internal.Factory;

/**
 * Provides the video metadata retriever.
 */
public final class SettingsFactory implements Factory<VideoMetadataRetriever> {
  private SettingsFactory(AppModule module) {
    assert module != null;
  }

  @Override
  public VideoMetadataRetriever get() {
    return new VideoMetadataRetriever();
  }

  public static Factory<VideoMetadataRetriever> create(AppModule module) {
    return new SettingsFactory(module);
  }
}
