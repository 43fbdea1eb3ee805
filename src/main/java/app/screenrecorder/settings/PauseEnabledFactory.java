/*
 * Derives a Boolean binding from the capture config, reading it fresh on each get.
 */
package app.screenrecorder.settings;

import app.screenrecorder.settings.SettingsModule.CaptureConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes only the pauseEnabled flag of CaptureConfig as a Boolean binding.
 */
public final class PauseEnabledFactory implements Factory {
    private final SettingsModule settingsModule;

    private final Provider<CaptureConfig> captureProvider;

    /**
     * The asserts run only when assertions are enabled.
     */
    private PauseEnabledFactory(SettingsModule settingsModule,
                                  Provider<CaptureConfig> captureProvider) {
        assert settingsModule != null;
        this.settingsModule = settingsModule;
        assert captureProvider != null;
        this.captureProvider = captureProvider;
    }

    public static Factory<Boolean> create(SettingsModule settingsModule,
                                          Provider<CaptureConfig> captureProvider) {
        return new PauseEnabledFactory(settingsModule, captureProvider);
    }

    @Override
    public final Boolean get() {
        // The primitive pauseEnabled is autoboxed, so this null check cannot fail. Each call asks
        // captureProvider for a config, so the flag follows whatever that provider returns at that
        // moment.
        return Preconditions.checkNotNull(captureProvider.get().pauseEnabled,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
