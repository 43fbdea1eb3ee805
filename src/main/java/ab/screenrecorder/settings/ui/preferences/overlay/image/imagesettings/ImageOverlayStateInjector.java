/*
 * A Dagger members injector that fills ImageOverlayState's imageStyler and analytics fields from
 * two providers each time injectMembers runs. Nothing else in the state is touched, and the path
 * preference and view are left to their own code.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.settings.SettingsModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageOverlayStateInjector implements MembersInjector<ImageOverlayState> {

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<SettingsModule.OverlayImageConfig> imageStylerProvider;

    private ImageOverlayStateInjector(Provider<SettingsModule.OverlayImageConfig> imageStyler,
                                      Provider<AnalyticsTracker> analytics) {
        // These asserts run only when assertions are enabled; otherwise null providers are
        // accepted here and fail later at get().
        assert imageStyler != null;
        this.imageStylerProvider = imageStyler;
        assert analytics != null;
        this.analyticsProvider = analytics;
    }

    public static MembersInjector<ImageOverlayState> create(Provider<SettingsModule.OverlayImageConfig> imageStyler, Provider<AnalyticsTracker> analytics) {
        return new ImageOverlayStateInjector(imageStyler, analytics);
    }

    @Override
    public final void injectMembers(ImageOverlayState instance) {
        // A null target fails at once instead of silently injecting nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on both providers, so whether a state receives a shared or a
        // fresh instance depends on the provider's scope.
        instance.imageStyler = imageStylerProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
