/*
 * Dagger factory that builds a fresh ImageSaverImpl on every get(), wiring it with the provided
 * context, a new StorageHolder and a ContentDeleter over the same context.
 */
package ab.screenrecorder.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageSaverFactory implements Factory<ImageSaver> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private; instances come only from create().
   */
  private ImageSaverFactory(StorageModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageSaver get() {  
    // One context feeds both the saver and its deleter; each keeps only its application context.
    Context context = contextProvider.get();
    return Preconditions.checkNotNull(
        new ImageSaverImpl(context, new StorageHolder(), new ContentDeleter(context)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageSaver> create(StorageModule module, Provider<Context> contextProvider) {  
    return new ImageSaverFactory(module, contextProvider);
  }
}
