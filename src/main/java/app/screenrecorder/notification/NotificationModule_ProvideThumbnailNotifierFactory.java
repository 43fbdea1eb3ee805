/*
 * Supplies ThumbnailNotifier objects, each built from the retriever provider's current value and a
 * new PendingIntents. Each get returns a fresh notifier with no listener set.
 */
package app.screenrecorder.notification;

import ab.screenrecorder.util.VideoMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideThumbnailNotifierFactory
    implements Factory<ThumbnailNotifier> {
  private final NotificationModule module;

  private final Provider<VideoMetadataRetriever> retrieverProvider;

  /**
   * Private, so instances come from create.
   */
  private NotificationModule_ProvideThumbnailNotifierFactory(
      NotificationModule module,
      Provider<VideoMetadataRetriever> retrieverProvider) {
    assert module != null;
    this.module = module;
    assert retrieverProvider != null;
    this.retrieverProvider = retrieverProvider;
  }

  @Override
  public ThumbnailNotifier get() {
    // If the provider caches its value, every notifier from this factory shares one retriever.
    VideoMetadataRetriever retriever = retrieverProvider.get();
    return Preconditions.checkNotNull(
        new ThumbnailNotifier(retriever, new PendingIntents()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The module argument is stored, but get does not read it.
   */
  public static Factory<ThumbnailNotifier> create(
      NotificationModule module,
      Provider<VideoMetadataRetriever> retrieverProvider) {
    return new NotificationModule_ProvideThumbnailNotifierFactory(module, retrieverProvider);
  }
}
