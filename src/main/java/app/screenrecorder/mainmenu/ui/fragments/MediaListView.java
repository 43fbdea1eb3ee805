/*
 * Callbacks that MediaListFragment, its tasks and VideoMenuClickListener call to switch progress,
 * empty states and the ad, fill the list, remove rows and report rename results.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import app.ads.NativeAd;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

interface MediaListView {

    void showProgress();

    void showAd(NativeAd ad);

    void removeItem(VideoItem item);

    void setItems(List<IItem> items);

    void hideProgress();

    void hideAd(NativeAd ad);

    void showItemBusy(VideoItem item);

    void showImages(List<IItem> imageItems);

    void onRenameDone();

    void onRenameFailed(VideoItem item);

    void showContent();

    void showEmptyImages();

    void showNoVideos();

    void hideNoVideos();

    void onImagesDeleted();

    void onAdClicked();
}
