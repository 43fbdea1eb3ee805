/*
 * Builds a CameraConfig from the current shared preferences on each get, using the context where a
 * preference helper needs resources. The camera preference helpers do the reading; this factory
 * only gathers their results and passes them to the CameraConfig constructor. Nothing is cached,
 * so a preference change shows up in the next get.
 */
package app.screenrecorder.settings;

import app.screenrecorder.settings.SettingsModule.CameraConfig;
import ab.screenrecorder.settings.ui.preferences.camera.CameraFacingPreference;
import ab.screenrecorder.settings.ui.preferences.camera.CameraOpacityPreference;
import ab.screenrecorder.settings.ui.preferences.camera.CameraPreference;
import ab.screenrecorder.settings.ui.preferences.camera.CameraSizePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

public final class CameraConfigFactory implements Factory {
    private final SettingsModule settingsModule;

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Reachable only through create; the argument asserts fire only when assertions are enabled.
     */
    private CameraConfigFactory(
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
     * The raw factory is returned typed as Factory<CameraConfig>, which lets the component store
     * it as a Provider<CameraConfig>.
     */
    public static Factory<CameraConfig> create(
            SettingsModule settingsModule,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new CameraConfigFactory(settingsModule, contextProvider, preferencesProvider);
    }

    @Override
    public final CameraConfig get() {
        Context context = contextProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        // Visibility and size need the context as well as the preferences, while facing and
        // opacity read the preferences alone.
        boolean cameraShown = CameraPreference.isCameraShown(context, preferences);
        // The arguments go to CameraConfig in the order enabled, facing, opacity, size.
        return Preconditions.checkNotNull(
                new CameraConfig(
                        cameraShown,

                        CameraFacingPreference.getFacing(preferences),

                        CameraOpacityPreference.getOpacity(preferences),

                        CameraSizePreference.getSize(context, preferences)),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
