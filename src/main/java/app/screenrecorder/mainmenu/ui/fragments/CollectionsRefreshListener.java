/*
 * Registered on the swipe-refresh layout by CollectionsFragment. a() reloads videos when
 * presenter.videoMode is set and images otherwise.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class CollectionsRefreshListener implements SwipeRefreshLayout.b_2 {
    private final CollectionsFragment fragment;

    CollectionsRefreshListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        MediaListFragment presenter = fragment.presenter;
        if (presenter.videoMode) {
            presenter.loadVideos(fragment.getActivity());
        }
        else {
            presenter.loadImages();
        }
    }
}
