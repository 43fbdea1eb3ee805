package app.ads;

import android.view.View;
import android.widget.ImageView;

/**
 * The views a NativeAd binds to: the ad's root view, its icon, and the ids of its parts inside
 * the root view.
 */
public final class AdViewHolder {
  public View adView;
  public ImageView adIcon;
  /**
   * These are ids looked up inside adView, not views; only adIcon is held directly.
   */
  public int adChoicesContainer;
  public int adTitle;
  public int adBody;
  public int adCallToAction;
  public int adSocialContext;
  public int adCoverImage;
  public int adMediaView;
  public int adMedia;
}
