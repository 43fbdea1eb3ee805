/*
 * A floating overlay with record, screenshot, open and exit buttons plus an optional native ad.
 * Button clicks call the OverlayMenuListener, such as MainMenuService, and log the action with the
 * source "overlay". The ad follows the overlay's life: attach and every tap call loadAd, while
 * detach and an ad click release it. onLoaded binds a finished ad into the views that createView
 * kept. A tap on the widget collapses or expands the menu and hides or restores the ad panel along
 * with it.
 */
package app.screenrecorder.mainmenu.services;

import app.ads.NativeAd;
import app.ads.AdListener;
import app.ads.AdViewHolder;
import ab.screenrecorder.R;
import app.screenrecorder.ads.AdsProvider;
import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.mainmenu.DaggerMainMenuComponent;
import app.screenrecorder.mainmenu.MainMenuComponent;
import app.screenrecorder.application.AppModule;
import ab.screenrecorder.util.TintedDrawables;
import app.screenrecorder.widgets.OverlayWidget;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import timber.log.Timber;

final class OverlayMenuView extends OverlayWidget implements AdListener {
  final OverlayMenuListener listener;
  View nativeAdContainer;
  /**
   * Not injected; createView fills it from a component of its own when it is still null.
   */
  AnalyticsTracker analytics;
  private View menuView;
  private final AdsProvider adProvider;
  /**
   * Null when no ad is loading or shown; loadAd creates one only while it is null, and releaseAd
   * sets it back to null.
   */
  private NativeAd adLoader;
  private final View.OnClickListener recordClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      listener.onRecord();
      analytics.logRecordScreen("overlay");
    }
  };
  private final View.OnClickListener screenshotClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      listener.onScreenshot();
      analytics.logContent("app", "screenshot_capture", "overlay");
    }
  };
  private final View.OnClickListener openClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      listener.onOpen();
      analytics.logContent("screen", "menu", "overlay");
    }
  };
  private final View.OnClickListener exitClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      listener.onExit();
      analytics.logExitApp("overlay");
    }
  };
  private final View.OnClickListener adIconClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The ad icon toggles the ad panel between VISIBLE and GONE, independent of the menu itself.
      int visibility = (nativeAdContainer.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
      nativeAdContainer.setVisibility(visibility);
      Timber.d("ad icon clicked");
    }
  };
  /**
   * Holds the ad panel's visibility while the menu is collapsed; starting at GONE means an expand
   * before any collapse keeps the panel hidden.
   */
  private int nativeAdVisibility = View.GONE;

  OverlayMenuView(OverlayMenuListener listener, AdsProvider adProvider) {
    this.listener = listener;
    this.adProvider = adProvider;
  }

  @Override
  protected View createView(Context context) {
    // Because this builds its own component, the tracker differs from the service's tracker
    // instance.
    if (analytics == null) {
      MainMenuComponent mainMenuComponent = DaggerMainMenuComponent.builder()
          .applicationModule(new AppModule(context))
          .build();
      analytics = mainMenuComponent.getAnalytics();
    }

    View overlayView = View.inflate(context, R.layout.view_overlay_menu_main, null);
    menuView = overlayView.findViewById(R.id.menu);
    ImageView record = (ImageView) overlayView.findViewById(R.id.record);
    Drawable play = TintedDrawables.getTintedDrawable(context, R.drawable.ic_video_cam_primary_24dp, Color.WHITE);
    record.setImageDrawable(play);
    record.setOnClickListener(recordClickListener);
    ImageView screenshot = (ImageView) overlayView.findViewById(R.id.screenshot);
    Drawable camera = TintedDrawables.getTintedDrawable(context, R.drawable.ic_camera_primary_24dp, Color.WHITE);
    screenshot.setImageDrawable(camera);
    screenshot.setOnClickListener(screenshotClickListener);
    ImageView open = (ImageView) overlayView.findViewById(R.id.open);
    Drawable video = TintedDrawables.getTintedDrawable(context, R.drawable.ic_launch_primary_24dp, Color.WHITE);
    open.setImageDrawable(video);
    open.setOnClickListener(openClickListener);
    ImageView exit = (ImageView) overlayView.findViewById(R.id.exit);
    Drawable close = TintedDrawables.getTintedDrawable(context, R.drawable.ic_clear_primary_24dp, Color.WHITE);
    exit.setImageDrawable(close);
    exit.setOnClickListener(exitClickListener);
    // menuView and nativeAdContainer are kept for onTap, onLoaded and onClicked, so createView
    // must have run before those callbacks.
    nativeAdContainer = overlayView.findViewById(R.id.native_ad);
    return overlayView;
  }

  @Override
  public void onLoaded() {
    // The ad may have been released by detach or an ad click before loading finished; binding is
    // then skipped.
    if (adLoader != null) {
      ImageView adIcon = (ImageView) menuView.findViewById(R.id.native_ad_icon);
      adIcon.setVisibility(View.VISIBLE);
      adIcon.setOnClickListener(adIconClickListener);
      AdViewHolder adViewHolder = new AdViewHolder();
      adViewHolder.adView = nativeAdContainer.findViewById(R.id.native_ad_container);
      adViewHolder.adIcon = adIcon;
      // From here on the holder takes view ids rather than views.
      adViewHolder.adChoicesContainer = R.id.native_ad_choices_icon;
      adViewHolder.adTitle = R.id.native_ad_title;
      adViewHolder.adBody = R.id.native_ad_subtitle;
      adViewHolder.adCallToAction = R.id.native_ad_call_to_action;
      adViewHolder.adSocialContext = R.id.native_ad_social_context;
      adViewHolder.adCoverImage = R.id.native_ad_cover;
      adViewHolder.adMediaView = R.id.media_view;
      adViewHolder.adMedia = R.id.native_ad_video;
      adLoader.setViewHolder(adViewHolder);
      adLoader.bindViews();
    }
  }

  @Override
  public void onError(String reason) {
    Timber.e("ad load failed reason=" + reason);
  }

  @Override
  public void attach(Service service) {
    super.attach(service);
    // Starts the ad load after the base class has attached the widget.
    loadAd();
  }

  @Override
  public void detach() {
    super.detach();
    // Releases the ad so none is held while the overlay is detached.
    releaseAd();
  }

  @Override
  protected void onTap() {
    // Example: with the menu visible and the ad panel VISIBLE, a tap saves VISIBLE and hides both;
    // the next tap shows the menu and restores the panel to VISIBLE.
    if (menuView.getVisibility() == View.VISIBLE) {
      menuView.setVisibility(View.GONE);
      nativeAdVisibility = nativeAdContainer.getVisibility();
      nativeAdContainer.setVisibility(View.GONE);
    } else {
      menuView.setVisibility(View.VISIBLE);
      nativeAdContainer.setVisibility(nativeAdVisibility);
    }
    // loadAd does nothing while an ad exists, so this only fetches a new ad after one was
    // released, for instance by onClicked.
    loadAd();
  }

  @Override
  public void onClicked() {
    // After the ad is clicked it is destroyed and its icon and panel are hidden; the next attach
    // or tap loads another.
    releaseAd();
    nativeAdContainer.setVisibility(View.GONE);
    View adIcon = menuView.findViewById(R.id.native_ad_icon);
    adIcon.setVisibility(View.GONE);
  }

  // Creates the native ad and starts loading it, unless one already exists.
  private void loadAd() {
    if (adLoader == null) {
      AdsProvider provider = this.adProvider;
      // Takes the context and premium flag from the adProvider given at construction; a null
      // result leaves adLoader null, so the next call tries again.
      adLoader = AdsProvider.createAds(provider.context, provider.premium, "YOUR_PLACEMENT_ID", "main_menu_item");
      if (adLoader != null) {
        adLoader.setListener(this);
      }
      if (adLoader != null) {
        adLoader.load();
      }
    }
  }

  private void releaseAd() {
    if (adLoader != null) {
      adLoader.destroy();
      adLoader = null;
    }
  }

  /**
   * MainMenuService implements this and passes itself in; each button click calls the matching
   * method.
   */
  public interface OverlayMenuListener {
    void onRecord();

    void onScreenshot();

    void onOpen();

    void onExit();
  }
}
