/*
 * Builds an AdsProvider on each get. It reads the context and premium providers and passes both
 * values to AdsModule.provideAdsProvider. Nothing is cached here, so every call queries the
 * premium provider again.
 */
package app.screenrecorder.ads;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsProviderFactory implements Factory<AdsProvider> {
  private final AdsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Boolean> premiumProvider;

  private AdsProviderFactory(AdsModule module, Provider<Context> contextProvider,
      Provider<Boolean> premiumProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, at get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert premiumProvider != null;
    this.premiumProvider = premiumProvider;
  }

  @Override
  public AdsProvider get() {
    // provideAdsProvider always constructs a new AdsProvider, so this check can pass only a
    // non-null result.
    return Preconditions.checkNotNull(
        module.provideAdsProvider(contextProvider.get(), premiumProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsProvider> create(AdsModule module, Provider<Context> contextProvider,
      Provider<Boolean> premiumProvider) {
    return new AdsProviderFactory(module, contextProvider, premiumProvider);
  }
}
