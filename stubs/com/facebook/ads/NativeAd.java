// Stand-in for Facebook Audience Network com.facebook.ads.NativeAd: no network, so loadAd reports NO_FILL, except in test mode (AdSettings), where one placeholder ad loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = AdSettings.testMode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (fill) {
                    loaded = true;
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * Fixed placeholder text, whereas the library returns the served ad's content.
     */
    public String getAdTitle() {
        return loaded ? "Test ad " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Placeholder ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getAdSocialContext() {
        return loaded ? context.getPackageName() : null;
    }

    public Image getAdIcon() {
        // Images are framework drawables rather than downloaded creatives.
        return loaded ? new Image(android.R.drawable.sym_def_app_icon) : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(android.R.drawable.ic_menu_gallery) : null;
    }

    /**
     * Sets the resource synchronously, whereas the library downloads the image from its URL.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image != null && view != null) {
            view.setImageResource(image.resId);
        }
    }

    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public void destroy() {
        unregisterView();
        destroyed = true;
        loaded = false;
    }

    public static class Image {
        final int resId;

        Image(int resId) {
            this.resId = resId;
        }
    }
}
