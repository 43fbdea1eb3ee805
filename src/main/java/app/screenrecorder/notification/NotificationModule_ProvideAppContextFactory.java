/*
 * Supplies AppContext objects built from a context provider. Each get creates a new wrapper around
 * the application context.
 */
package app.screenrecorder.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideAppContextFactory
    implements Factory<AppContext> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private NotificationModule_ProvideAppContextFactory(
      NotificationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The provider's context is replaced by its application context inside the AppContext
   * constructor.
   */
  @Override
  public AppContext get() {
    Context context = contextProvider.get();
    return Preconditions.checkNotNull(
        new AppContext(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory. This is the only way to construct it, because the
   * constructor is private.
   */
  public static Factory<AppContext> create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvideAppContextFactory(module, contextProvider);
  }
}
