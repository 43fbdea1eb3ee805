/*
 * Fills the seven injected fields of a VideoPlayerPresenter from providers given at creation.
 * DaggerVideoPlayerComponent calls create once with its providers. Each injectMembers call then
 * reads every provider once, in field order. Whether repeated injections get the same objects
 * depends on which of the given providers cache their result. The presenter's viewRef and
 * controller are not touched.
 */
package ab.screenrecorder.player;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.settings.SettingsModule;
import ab.screenrecorder.storage.ImageSaver;
import ab.screenrecorder.storage.VideoStore;
import ab.screenrecorder.task.DeleteUriTask;
import ab.screenrecorder.util.VideoMetadataRetriever;

import dagger.MembersInjector;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class VideoPlayerPresenterFactory
    implements MembersInjector<VideoPlayerPresenter> {
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<DeleteUriTask.DeleteUriTaskFactory>
      deleteTaskProvider;

  private final Provider<VideoMetadataRetriever> metadataRetrieverProvider;

  private final Provider<SettingsModule.ImageFileConfig> settingsProvider;

  private final Provider<SimpleDateFormat> dateFormatProvider;

  private final Provider<ImageSaver> bitmapSaverProvider;

  private final Provider<VideoStore> titleLoaderProvider;

  /**
   * Private, so instances come from create. The asserts run only when assertions are enabled, so
   * otherwise null providers are stored without a check.
   */
  private VideoPlayerPresenterFactory(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<DeleteUriTask.DeleteUriTaskFactory> deleteTaskProvider,
      Provider<VideoMetadataRetriever> metadataRetrieverProvider,
      Provider<SettingsModule.ImageFileConfig> settingsProvider,
      Provider<SimpleDateFormat> dateFormatProvider,
      Provider<ImageSaver> bitmapSaverProvider,
      Provider<VideoStore> titleLoaderProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert deleteTaskProvider != null;
    this.deleteTaskProvider = deleteTaskProvider;
    assert metadataRetrieverProvider != null;
    this.metadataRetrieverProvider = metadataRetrieverProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
    assert bitmapSaverProvider != null;
    this.bitmapSaverProvider = bitmapSaverProvider;
    assert titleLoaderProvider != null;
    this.titleLoaderProvider = titleLoaderProvider;
  }

  @Override
  public void injectMembers(VideoPlayerPresenter instance) {
    // A null presenter is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = trackerProvider.get();
    instance.deleteTask = deleteTaskProvider.get();
    instance.metadataRetriever = metadataRetrieverProvider.get();
    instance.settings = settingsProvider.get();
    instance.dateFormat = dateFormatProvider.get();
    instance.bitmapSaver = bitmapSaverProvider.get();
    // The VideoStore from the last provider is stored as titleLoader, which TitleLoadTask uses to
    // look up display names.
    instance.titleLoader = titleLoaderProvider.get();
  }

  /**
   * Returns the injector typed as MembersInjector, which is all DaggerVideoPlayerComponent keeps
   * of it.
   */
  public static MembersInjector<VideoPlayerPresenter> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<DeleteUriTask.DeleteUriTaskFactory> deleteTaskProvider,
      Provider<VideoMetadataRetriever> metadataRetrieverProvider,
      Provider<SettingsModule.ImageFileConfig> settingsProvider,
      Provider<SimpleDateFormat> dateFormatProvider,
      Provider<ImageSaver> bitmapSaverProvider,
      Provider<VideoStore> titleLoaderProvider) {
    return new VideoPlayerPresenterFactory(
        trackerProvider,
        deleteTaskProvider,
        metadataRetrieverProvider,
        settingsProvider,
        dateFormatProvider,
        bitmapSaverProvider,
        titleLoaderProvider);
  }
}
