/*
 * Dagger factory that takes a button and shared preferences from their providers on each get call
 * and wraps them in a new PlusOneController. A null button gives a null controller rather than one
 * wrapping no button, in line with the module returning null when it has no activity.
 */
package ab.screenrecorder.share;

import android.content.SharedPreferences;
import com.google.android.gms.plus.PlusOneButton;

public final class PlusOneModule_ProvideControllerFactory implements dagger.internal.Factory {
  private final PlusOneModule module;
  private final javax.inject.Provider<PlusOneButton> plusOneButtonProvider;
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private PlusOneModule_ProvideControllerFactory(PlusOneModule module,
      javax.inject.Provider<PlusOneButton> plusOneButtonProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled; otherwise a
    // null argument is stored as is.
    assert module != null;
    this.module = module;
    assert plusOneButtonProvider != null;
    this.plusOneButtonProvider = plusOneButtonProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    PlusOneButton plusOneButton = plusOneButtonProvider.get();
    // Both providers are called every time, so preferences are fetched even when the button is
    // null.
    SharedPreferences preferences = preferencesProvider.get();
    return plusOneButton != null ? new PlusOneController(plusOneButton, preferences) : null;
  }

  public static dagger.internal.Factory<PlusOneController> create(PlusOneModule module,
      javax.inject.Provider<PlusOneButton> plusOneButtonProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new PlusOneModule_ProvideControllerFactory(module, plusOneButtonProvider, preferencesProvider);
  }
}
