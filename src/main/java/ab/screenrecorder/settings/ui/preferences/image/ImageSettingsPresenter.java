/*
 * Holds the analytics tracker that the members injector fills in, plus a weak reference to the
 * view that created it.
 */
package ab.screenrecorder.settings.ui.preferences.image;

import ab.screenrecorder.analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;

public final class ImageSettingsPresenter {

    AnalyticsTracker analytics;
    private final WeakReference<ImageSettingsView> view;

    ImageSettingsPresenter(final ImageSettingsView view) {
        this.view = new WeakReference<>(view);
    }
}
