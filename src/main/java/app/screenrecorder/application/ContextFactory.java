/*
 * Returns the application context that AppModule stored. Every get returns that same object, so
 * callers never receive an activity context.
 */
package app.screenrecorder.application;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return module.context;
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
