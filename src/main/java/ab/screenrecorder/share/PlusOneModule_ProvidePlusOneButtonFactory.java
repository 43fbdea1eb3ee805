/*
 * Dagger factory for the plus-one button; get may return null, because the module returns null
 * without an activity or when creating the builder fails.
 */
package ab.screenrecorder.share;

import com.google.android.gms.plus.PlusOneButton;

/**
 * Each get() call builds a new button by delegating to the module.
 */
public final class PlusOneModule_ProvidePlusOneButtonFactory implements dagger.internal.Factory {
  private final PlusOneModule module;

  private PlusOneModule_ProvidePlusOneButtonFactory(PlusOneModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Object get() {
    return module.buildPlusOneButton();
  }

  /**
   * create is the only way to get an instance, since the constructor is private.
   */
  public static dagger.internal.Factory<PlusOneButton> create(PlusOneModule module) {
    return new PlusOneModule_ProvidePlusOneButtonFactory(module);
  }
}
