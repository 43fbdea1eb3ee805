/*
 * Builds the object graph for the video player screen and uses it to fill a VideoPlayerPresenter's
 * fields. The constructor turns the five modules held by the Builder into providers. It creates
 * each provider after the providers it takes as arguments: the context provider before the video
 * store and image saver, the video store before the delete-task factory, and the preferences
 * provider before the three settings providers. The finished providers go to
 * VideoPlayerPresenterFactory, and inject delegates to the injector it returns. The Builder does
 * not fill in missing modules, so the caller sets its fields before construction.
 */
package ab.screenrecorder.player;

import ab.screenrecorder.analytics.AnalyticsModule;
import ab.screenrecorder.analytics.AnalyticsProvideFactory;
import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.application.ContextFactory;
import app.screenrecorder.application.VideoMetadataRetrieverFactory;
import app.screenrecorder.application.SharedPreferencesFactory;
import app.screenrecorder.settings.ImageFileNameFormatFactory;
import app.screenrecorder.settings.ImageFormatConfigFactory;
import app.screenrecorder.settings.ImageSaveLocationFactory;
import app.screenrecorder.settings.SettingsModule;
import ab.screenrecorder.storage.ImageSaver;
import ab.screenrecorder.storage.ImageSaverFactory;
import ab.screenrecorder.storage.StorageModule;
import ab.screenrecorder.storage.VideoStore;
import ab.screenrecorder.storage.VideoStoreFactory;
import ab.screenrecorder.task.DeleteTaskProvider;
import ab.screenrecorder.task.DeleteUriTask;
import ab.screenrecorder.task.TaskModule;
import ab.screenrecorder.util.VideoMetadataRetriever;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import java.io.File;
import java.text.SimpleDateFormat;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerVideoPlayerComponent implements VideoPlayerComponent {
  private Provider<AnalyticsTracker> trackerProvider;

  private Provider<Context> contextProvider;

  private Provider<VideoStore> videoStoreProvider;

  private Provider<DeleteUriTask.DeleteUriTaskFactory> deleteTaskProvider;

  private Provider<VideoMetadataRetriever> metadataRetrieverProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<File> imageDirProvider;

  private Provider<SettingsModule.ImageFileConfig> imageFileConfigProvider;

  private Provider<SimpleDateFormat> dateFormatProvider;

  private Provider<ImageSaver> bitmapSaverProvider;

  private MembersInjector<VideoPlayerPresenter> presenterInjector;

  DaggerVideoPlayerComponent(Builder builder) {
    assert builder != null;

    // DoubleCheck.provider caches the first result, so this component hands out one tracker
    // however often get is called. The same holds for every provider wrapped this way below.
    this.trackerProvider =
        DoubleCheck.provider(AnalyticsProvideFactory.create(builder.trackerModule));

    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.appModule));

    this.videoStoreProvider =
        DoubleCheck.provider(VideoStoreFactory.create(builder.storageModule, contextProvider));

    this.deleteTaskProvider =
        DoubleCheck.provider(DeleteTaskProvider.create(builder.taskModule, videoStoreProvider));

    // The metadata retriever comes from VideoMetadataRetrieverFactory on appModule, not from a storage module.
    this.metadataRetrieverProvider =
        DoubleCheck.provider(VideoMetadataRetrieverFactory.create(builder.appModule));

    this.preferencesProvider =
        DoubleCheck.provider(SharedPreferencesFactory.create(builder.appModule));

    // Not wrapped in DoubleCheck, so each get goes back to ImageSaveLocationFactory and nothing is
    // cached here. The same holds for the two settings providers that follow.
    this.imageDirProvider =
            ImageSaveLocationFactory.create(builder.prefsModule, preferencesProvider);

    this.imageFileConfigProvider =
            ImageFormatConfigFactory.create(builder.prefsModule, preferencesProvider, imageDirProvider);

    this.dateFormatProvider =
            ImageFileNameFormatFactory.create(builder.prefsModule, preferencesProvider);

    this.bitmapSaverProvider =
            DoubleCheck.provider(ImageSaverFactory.create(builder.storageModule, contextProvider));

    // The video store provider goes last, and the presenter stores its value as titleLoader.
    // imageFileConfigProvider becomes the presenter's settings.
    this.presenterInjector =
        VideoPlayerPresenterFactory.create(
            trackerProvider,
            deleteTaskProvider,
            metadataRetrieverProvider,
            imageFileConfigProvider,
            dateFormatProvider,
            bitmapSaverProvider,
            videoStoreProvider);
  }

  /**
   * The Builder's constructor is private, so this is the only way to get one. Its module fields
   * are package-private and assigned directly by the caller.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(VideoPlayerPresenter videoPlayerPresenter) {
    // Each call fills the presenter's injected fields again from the providers. Cached providers
    // return the same objects as before.
    presenterInjector.injectMembers(videoPlayerPresenter);
  }

  public static final class Builder {
    AnalyticsModule trackerModule;

    AppModule appModule;

    StorageModule storageModule;

    TaskModule taskModule;

    SettingsModule prefsModule;

    private Builder() {}
  }
}
