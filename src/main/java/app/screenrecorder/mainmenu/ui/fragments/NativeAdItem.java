/*
 * Wraps a native ad as a FastAdapter list row with its own view type and layout. When a row is
 * bound, the ad is given an AdViewHolder describing the row's views and then binds to them. On
 * unbind it unregisters those views, so a recycled row stops carrying the ad.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;
import app.ads.AdViewHolder;
import app.ads.NativeAd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import java.util.List;

final class NativeAdItem extends AbstractItem {

    private final NativeAd adManager;

    NativeAdItem(NativeAd adManager) {
        this.adManager = adManager;
    }

    @Override
    public int getType() {
        return R.id.adapter_item_native_ad;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_native_ad;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new NativeAdViewHolder(v);
    }

    /**
     * The holder is always a NativeAdViewHolder because getViewHolder creates it; setViewHolder
     * must run before bindViews so the ad binds to this row's views.
     */
    @Override
    public void bindView(RecyclerView.ViewHolder holder, List list) {
        super.bindView((NativeAdViewHolder) holder, list);
        adManager.setViewHolder(((NativeAdViewHolder) holder).nativeAdView);
        adManager.bindViews();
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        super.unbindView((NativeAdViewHolder) holder);
        adManager.unregisterViews();
    }

    static final class NativeAdViewHolder extends RecyclerView.ViewHolder {

        final AdViewHolder nativeAdView;

        /**
         * Fills the AdViewHolder with the row view plus resource ids for most ad parts; only the
         * icon is looked up as a view here.
         */
        NativeAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            nativeAdView = new AdViewHolder();
            nativeAdView.adView = view;
            nativeAdView.adMediaView = R.id.media_view;
            nativeAdView.adCoverImage = R.id.native_ad_cover;
            nativeAdView.adMedia = R.id.native_ad_video;
            nativeAdView.adCallToAction = R.id.native_ad_call_to_action;
            nativeAdView.adChoicesContainer = R.id.native_ad_choices_icon;
            nativeAdView.adBody = R.id.native_ad_subtitle;
            nativeAdView.adSocialContext = R.id.native_ad_social_context;
            nativeAdView.adIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
            nativeAdView.adTitle = R.id.native_ad_title;
        }
    }
}
