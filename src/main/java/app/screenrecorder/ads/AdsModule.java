package app.screenrecorder.ads;

import android.content.Context;

/**
 * Provides the AdsProvider from the application context and the premium status.
 */
public final class AdsModule {
  /**
   * Package-private; AdsProviderFactory in this package calls it.
   */
  AdsProvider provideAdsProvider(Context context, boolean premium) {
    return new AdsProvider(context, premium);
  }
}
