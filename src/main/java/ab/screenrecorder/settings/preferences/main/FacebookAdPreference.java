/*
 * Shows a native ad as a settings row. The ad's icon, title, call-to-action and choices icon are
 * bound into the row's view once the ad is set and loaded and the view exists. Load, click and
 * error callbacks come through AdListener: a click is tracked, and an error is only logged.
 */
package ab.screenrecorder.settings.preferences.main;

import ab.screenrecorder.R;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.log.Logger;
import com.tracking.android.analytics.Analytics;
import com.tracking.android.analytics.AnalyticsEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FacebookAdPreference extends Preference implements AdListener {

  /**
   * Both fields start null; bindAdViews waits until both are set and the ad reports it is loaded.
   */
  private NativeAd nativeAd;
  private View adView;

  public FacebookAdPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public FacebookAdPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public FacebookAdPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public FacebookAdPreference(Context context) {
    super(context);
    initialize();
  }

  @Override
  public void onError(Ad ad, AdError error) {
    // Only logs; the row keeps its unbound views.
    Logger.error("native ad failed to load, error=%s", error);
  }

  @Override
  public void onAdLoaded(Ad ad) {
    bindAdViews();
  }

  @Override
  public void onAdClicked(Ad ad) {
    final Analytics analytics = Analytics.getInstance();
    analytics.track(new AnalyticsEvent("ad_click_native_settings"));
  }

  /**
   * Binds at once if the ad is already loaded and the view exists; otherwise onAdLoaded or getView
   * binds it later.
   */
  public void setNativeAd(NativeAd ad) {
    nativeAd = ad;
    bindAdViews();
  }

  @Override
  public View getView(View convertView, ViewGroup parent) {
    // The view is stored so later callbacks can bind into it; a new view is bound again here.
    adView = super.getView(convertView, parent);
    bindAdViews();
    return adView;
  }

  private void initialize() {
    setKey("native_ad");
  }

  private void bindAdViews() {
    // The view may not be created yet; getView binds it later.
    if (nativeAd != null && nativeAd.isAdLoaded() && adView != null) {

      final ImageView adIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
      NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);

      final TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
      adTitle.setText(nativeAd.getAdTitle());

      final TextView adCallToAction = (TextView) adView.findViewById(R.id.native_ad_cta);
      adCallToAction.setText(nativeAd.getAdCallToAction());

      final ImageView adChoicesIcon = (ImageView) adView.findViewById(R.id.native_ad_choices_icon);
      NativeAd.downloadAndDisplayImage(nativeAd.getAdChoicesIcon(), adChoicesIcon);

      nativeAd.p();

      // Hands the whole row to the ad object for interaction handling.
      nativeAd.registerViewForInteraction(adView);
    }
  }
}
