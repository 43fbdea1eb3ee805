package ab.screenrecorder.share;

/**
 * Each a() call builds a new button by delegating to the module.
 */
public final class PlusOneModule_ProvidePlusOneButtonFactory implements a.a.b_2 {
  private final PlusOneModule module;

  private PlusOneModule_ProvidePlusOneButtonFactory(PlusOneModule module) {
    // This is checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public final Object a() {
    return module.buildPlusOneButton();
  }

  public static a.a.b_2<com.google.android.gms.b.a_2> create(PlusOneModule module) {
    return new PlusOneModule_ProvidePlusOneButtonFactory(module);
  }
}
