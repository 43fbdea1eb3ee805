/*
 * Holds the context and premium flag that AdsModule passes in. createAds is static and uses only
 * its own arguments: when premium is true it returns null instead of a NativeAd, so callers must
 * handle null.
 */
package app.screenrecorder.ads;

import app.ads.NativeAd;

import android.content.Context;

/**
 * Creates native ads for placements; premium users get none.
 */
public final class AdsProvider {
  public final Context context;
  public final boolean premium;

  AdsProvider(Context context, boolean premium) {
    this.context = context;
    this.premium = premium;
  }

  public static NativeAd createAds(Context context, boolean premium, String placementId, String name) {
    if (premium) {
      return null;
    }
    return new NativeAd(context, placementId, name);
  }
}
