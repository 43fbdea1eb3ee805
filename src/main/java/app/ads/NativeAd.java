/*
 * Loads one Audience Network native ad, tracks its state in three flags and forwards the SDK
 * callbacks to an optional app AdListener. The constructor registers this wrapper as the SDK
 * listener, so onAdLoaded, onError and onAdClicked all arrive here. load sets loading; the load
 * callbacks clear it and set loaded, and a click sets clicked. bindViews works only after
 * onAdLoaded and with a holder whose adView is set: it fills the text and image parts by id and
 * registers the root view for clicks. destroy releases the SDK ad and drops the listener and
 * holder.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import timber.log.Timber;

/**
 * Wraps one Audience Network native ad for a placement: loads it, reports to an AdListener and
 * binds the loaded ad to the views of an AdViewHolder.
 */
public final class NativeAd implements com.facebook.ads.AdListener {
  private final com.facebook.ads.NativeAd ad;
  private final String name;
  private AdListener listener;
  private AdViewHolder holder;
  private boolean loaded;
  /**
   * Set by load and cleared by either onAdLoaded or onError, so it is true only while a request is
   * pending.
   */
  private boolean loading;
  private boolean clicked;

  public NativeAd(Context context, String placementId, String name) {
    this.ad = new com.facebook.ads.NativeAd(context, placementId);
    this.name = name;
    ad.setAdListener(this);
  }

  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  public void setViewHolder(AdViewHolder holder) {
    this.holder = holder;
  }

  public void load() {
    loading = true;
    ad.loadAd();
  }

  public boolean isLoaded() {
    return loaded;
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isClicked() {
    return clicked;
  }

  public void bindViews() {
    // Before onAdLoaded there is nothing to show, and without a holder or a root view there is
    // nothing to fill, so the call does nothing.
    if (!loaded || holder == null || holder.adView == null) {
      return;
    }
    View view = holder.adView;
    setText(view, holder.adTitle, ad.getAdTitle());
    setText(view, holder.adBody, ad.getAdBody());
    setText(view, holder.adCallToAction, ad.getAdCallToAction());
    setText(view, holder.adSocialContext, ad.getAdSocialContext());
    com.facebook.ads.NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), (ImageView) view.findViewById(holder.adCoverImage));
    com.facebook.ads.NativeAd.downloadAndDisplayImage(ad.getAdIcon(), holder.adIcon);
    // The whole root view is registered, so a tap anywhere in it reaches onAdClicked.
    ad.registerViewForInteraction(view);
  }

  /**
   * Ids that are missing from the root view, or that point to a view that is not a TextView, are
   * skipped, so a layout may leave out any text part.
   */
  private static void setText(View root, int id, String text) {
    View view = root.findViewById(id);
    if (view instanceof TextView) {
      ((TextView) view).setText(text);
    }
  }

  public void unregisterViews() {
    ad.unregisterView();
  }

  /**
   * After this, isLoaded reports false and no listener receives callbacks, because the listener
   * reference is gone.
   */
  public void destroy() {
    ad.destroy();
    listener = null;
    holder = null;
    loaded = false;
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    loading = false;
    Timber.d("native ad %s failed: %s", name, adError);
    if (listener != null) {
      listener.onError(adError.getErrorMessage());
    }
  }

  @Override
  public void onAdLoaded(Ad ad) {
    loading = false;
    loaded = true;
    Timber.d("native ad %s loaded", name);
    if (listener != null) {
      listener.onLoaded();
    }
  }

  @Override
  public void onAdClicked(Ad ad) {
    clicked = true;
    if (listener != null) {
      listener.onClicked();
    }
  }
}
