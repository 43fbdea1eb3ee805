/*
 * Dagger factory that builds a fresh VideoStoreImpl on every get(), wiring it with the provided
 * context, a new StorageHolder and a VideoDeleter over the same context.
 */
package ab.screenrecorder.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoStoreFactory implements Factory<VideoStore> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private; instances come only from create().
   */
  private VideoStoreFactory(StorageModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoStore get() {  
    // One context feeds both the store and its deleter; each keeps only its application context.
    Context context = contextProvider.get();
    return Preconditions.checkNotNull(
        new VideoStoreImpl(context, new StorageHolder(), new VideoDeleter(context)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoStore> create(StorageModule module, Provider<Context> contextProvider) {  
    return new VideoStoreFactory(module, contextProvider);
  }
}
