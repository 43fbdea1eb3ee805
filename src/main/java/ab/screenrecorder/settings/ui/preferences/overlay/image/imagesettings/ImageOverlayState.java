/*
 * Holds what the image overlay fragment shares with its preference listeners: the injected
 * analytics tracker and image config, the path preference set in onCreate, and a weak reference to
 * the view.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.settings.SettingsModule;
import ab.screenrecorder.settings.ui.preferences.overlay.image.ImagePathPreference;
import app.screenrecorder.views.SettingView;

import java.lang.ref.WeakReference;

public final class ImageOverlayState {
    AnalyticsTracker analytics;
    SettingsModule.OverlayImageConfig imageStyler;
    ImagePathPreference pathPreference;
    /**
     * A weak reference, so the state does not keep the fragment alive; callers use get() directly
     * and so expect the view to still be live.
     */
    final WeakReference<SettingView> view;

    ImageOverlayState(SettingView view) {
        this.view = new WeakReference<>(view);
    }
}
