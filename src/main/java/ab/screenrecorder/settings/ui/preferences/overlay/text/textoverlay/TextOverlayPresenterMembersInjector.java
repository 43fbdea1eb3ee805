/*
 * Fills a TextOverlayPresenter's text style, preferences and analytics fields from three
 * providers. create builds the injector, and injectMembers then pulls one value from each provider
 * per call and assigns it. A presenter must go through injectMembers before its listeners or the
 * view code read those fields.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import dagger.MembersInjector;

import android.content.SharedPreferences;

import app.screenrecorder.settings.SettingsModule;

import ab.screenrecorder.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class TextOverlayPresenterMembersInjector implements MembersInjector {
    private final Provider<SettingsModule.TextConfig> styleProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    private TextOverlayPresenterMembersInjector(
            Provider<SettingsModule.TextConfig> styleProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider is stored
        // and throws when get() is first called on it.
        assert styleProvider != null;
        this.styleProvider = styleProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TextOverlayPresenter> create(
            Provider<SettingsModule.TextConfig> styleProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new TextOverlayPresenterMembersInjector(styleProvider, preferencesProvider, analyticsProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // A null instance passes the cast, so the explicit check below is what rejects it.
        TextOverlayPresenter textOverlayPresenter = (TextOverlayPresenter) instance;
        if (textOverlayPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        textOverlayPresenter.textStyle = styleProvider.get();
        textOverlayPresenter.preferences = preferencesProvider.get();
        textOverlayPresenter.analytics = analyticsProvider.get();
    }
}
