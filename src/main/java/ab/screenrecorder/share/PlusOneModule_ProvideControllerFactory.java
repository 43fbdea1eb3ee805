package ab.screenrecorder.share;

import android.content.SharedPreferences;

/**
 * The controller is provided only when a plus-one button could be built.
 */
public final class PlusOneModule_ProvideControllerFactory implements a.a.b_2 {
  private final PlusOneModule module;
  private final javax.a.a_2<com.google.android.gms.b.a_2> plusOneButtonProvider;
  private final javax.a.a_2<SharedPreferences> preferencesProvider;

  private PlusOneModule_ProvideControllerFactory(PlusOneModule module,
      javax.a.a_2<com.google.android.gms.b.a_2> plusOneButtonProvider,
      javax.a.a_2<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert plusOneButtonProvider != null;
    this.plusOneButtonProvider = plusOneButtonProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object a() {
    // Both providers are queried on each call.
    com.google.android.gms.b.a_2 plusOneButton = plusOneButtonProvider.a();
    SharedPreferences preferences = preferencesProvider.a();
    // A null button yields a null controller, so callers must handle null.
    return plusOneButton != null ? new PlusOneController(plusOneButton, preferences) : null;
  }

  public static a.a.b_2<PlusOneController> create(PlusOneModule module,
      javax.a.a_2<com.google.android.gms.b.a_2> plusOneButtonProvider,
      javax.a.a_2<SharedPreferences> preferencesProvider) {
    return new PlusOneModule_ProvideControllerFactory(module, plusOneButtonProvider, preferencesProvider);
  }
}
