/*
 * Builds an OverlayImageConfig from the current preferences on each get: whether the image overlay
 * is on, its size in pixels and its opacity as a fraction. The context is needed for the enabled
 * check and for the pixel size, which depend on resources.
 */
package app.screenrecorder.settings;

import app.screenrecorder.settings.SettingsModule.OverlayImageConfig;
import ab.screenrecorder.settings.ui.preferences.main.OverlayImagePreference;
import ab.screenrecorder.settings.ui.preferences.overlay.image.ImageOpacityPreference;
import ab.screenrecorder.settings.ui.preferences.overlay.image.ImageSizePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

public final class OverlayImageConfigFactory implements Factory {
    private final SettingsModule settingsModule;

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private OverlayImageConfigFactory(
            SettingsModule settingsModule,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> preferencesProvider) {
        assert settingsModule != null;
        this.settingsModule = settingsModule;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Captures the providers only; no preference is read until get.
     */
    public static Factory<OverlayImageConfig> create(
            SettingsModule settingsModule,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new OverlayImageConfigFactory(settingsModule, contextProvider, preferencesProvider);
    }

    @Override
    public final OverlayImageConfig get() {
        Context context = contextProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        // applyTo later passes the fraction to ImageView.setAlpha, which runs from 0 for
        // transparent to 1 for opaque. applyTo uses the pixel size for both width and height, and
        // only for camera views.
        return Preconditions.checkNotNull(
                new OverlayImageConfig(
                        OverlayImagePreference.isImageOverlayEnabled(context, preferences),

                        ImageSizePreference.getSizePx(context, preferences),

                        ImageOpacityPreference.getOpacityFraction(preferences)),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
