/*
 * Builds the providers the notification delete action needs and hands out the delete-task factory
 * and the analytics tracker. The constructor creates the context provider first, then the video
 * store that takes it, then the delete-task factory that takes the store. It creates the tracker
 * on its own. All four providers are cached, so repeated calls on one component return the same
 * objects. DeleteVideoActionReceiver builds a new component for each broadcast.
 */
package app.screenrecorder.notification;

import ab.screenrecorder.analytics.AnalyticsModule;
import ab.screenrecorder.analytics.AnalyticsProvideFactory;
import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.application.ContextFactory;
import ab.screenrecorder.storage.StorageModule;
import ab.screenrecorder.storage.VideoStore;
import ab.screenrecorder.storage.VideoStoreFactory;
import ab.screenrecorder.task.DeleteTaskProvider;
import ab.screenrecorder.task.DeleteUriTask;
import ab.screenrecorder.task.TaskModule;

import android.content.Context;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerNotificationComponent implements NotificationComponent {
  private Provider<Context> contextProvider;

  private Provider<VideoStore> videoStoreProvider;

  private Provider<DeleteUriTask.DeleteUriTaskFactory> deleteTaskProvider;

  private Provider<AnalyticsTracker> trackerProvider;

  DaggerNotificationComponent(Builder builder) {
    assert builder != null;

    // Each provider is wrapped by DoubleCheck.provider before being handed on, so later providers receive the
    // wrapped one.
    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.appModule));

    this.videoStoreProvider =
        DoubleCheck.provider(VideoStoreFactory.create(builder.storageModule, contextProvider));

    // The delete factory depends on videoStoreProvider, so this order cannot be swapped.
    this.deleteTaskProvider =
        DoubleCheck.provider(DeleteTaskProvider.create(builder.taskModule, videoStoreProvider));

    this.trackerProvider =
        DoubleCheck.provider(AnalyticsProvideFactory.create(builder.trackerModule));
  }

  /**
   * The Builder's constructor is private. The caller sets its fields directly and also supplies
   * defaults for missing modules.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DeleteUriTask.DeleteUriTaskFactory deleteTask() {
    // Reads a cached provider, so the factory is created on the first call.
    return deleteTaskProvider.get();
  }

  @Override
  public AnalyticsTracker tracker() {
    return trackerProvider.get();
  }

  public static final class Builder {
    StorageModule storageModule;

    TaskModule taskModule;

    AppModule appModule;

    AnalyticsModule trackerModule;

    private Builder() {}
  }
}
