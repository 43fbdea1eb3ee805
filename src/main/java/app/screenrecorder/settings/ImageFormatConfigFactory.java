/*
 * Combines the file from the file provider with the image format chosen in preferences, returning
 * a new ImageFileConfig on each get. ImageFileConfig validates the format, so any exception its
 * constructor raises passes out of get.
 */
package app.screenrecorder.settings;

import app.screenrecorder.settings.SettingsModule.ImageFileConfig;
import ab.screenrecorder.settings.ui.preferences.image.preferences.ImageFormatPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import android.content.SharedPreferences;

import java.io.File;

public final class ImageFormatConfigFactory implements Factory {
    private final SettingsModule settingsModule;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<File> fileProvider;

    private ImageFormatConfigFactory(SettingsModule settingsModule,
                                     Provider<SharedPreferences> preferencesProvider,
                                     Provider<File> fileProvider) {
        assert settingsModule != null;
        this.settingsModule = settingsModule;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert fileProvider != null;
        this.fileProvider = fileProvider;
    }

    public static Factory<ImageFileConfig> create(SettingsModule settingsModule,
                                                  Provider<SharedPreferences> preferencesProvider,
                                                  Provider<File> fileProvider) {
        return new ImageFormatConfigFactory(settingsModule, preferencesProvider, fileProvider);
    }

    @Override
    public final ImageFileConfig get() {
        SharedPreferences preferences = preferencesProvider.get();
        // The file is fetched before the format is read, so the file provider is called even when
        // the format then proves invalid.
        File file = fileProvider.get();
        String format = ImageFormatPreference.loadFormat(preferences);
        // Only "jpg" and "png" are accepted. Any other string makes the constructor throw
        // IllegalStateException, and a null string makes its switch throw NullPointerException;
        // either one propagates out of get.
        return Preconditions.checkNotNull(
                new ImageFileConfig(file, format),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
