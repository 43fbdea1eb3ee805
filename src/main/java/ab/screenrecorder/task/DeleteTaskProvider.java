/*
 * Dagger factory that, on every get(), takes a VideoStore from the provider and wraps it in a new
 * DeleteUriTaskFactory, which then hands that store to each task it creates.
 */
package ab.screenrecorder.task;

import ab.screenrecorder.storage.VideoStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteTaskProvider implements Factory<DeleteUriTask.DeleteUriTaskFactory> {
  private final TaskModule module;

  private final Provider<VideoStore> storeProvider;

  /**
   * Private; instances come only from create().
   */
  private DeleteTaskProvider(TaskModule module, Provider<VideoStore> storeProvider) {  
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public DeleteUriTask.DeleteUriTaskFactory get() {  
    // Whether factories share one store depends on what storeProvider returns per call.
    VideoStore store = storeProvider.get();
    return Preconditions.checkNotNull(
        new DeleteUriTask.DeleteUriTaskFactory(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteUriTask.DeleteUriTaskFactory> create(TaskModule module, Provider<VideoStore> storeProvider) {  
    return new DeleteTaskProvider(module, storeProvider);
  }
}
