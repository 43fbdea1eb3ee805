/*
 * Supplies the date format used to name recording files, creating a new SimpleDateFormat on each
 * get.
 */
package app.screenrecorder.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FileNameFormatFactory implements Factory {
    private final SettingsModule settingsModule;

    private FileNameFormatFactory(SettingsModule settingsModule) {
        assert settingsModule != null;
        this.settingsModule = settingsModule;
    }

    public static Factory<SimpleDateFormat> create(SettingsModule settingsModule) {
        return new FileNameFormatFactory(settingsModule);
    }

    @Override
    public final SimpleDateFormat get() {
        // The quoted parts are literal, so the output is the fixed prefix, then year, month, day,
        // 24-hour hour, minute and second joined by hyphens, then ".mp4". Locale.ENGLISH keeps the
        // formatting independent of the device language. A fresh instance per call means callers
        // never share one SimpleDateFormat, which is not thread-safe.
        return Preconditions.checkNotNull(
                new SimpleDateFormat("'ABScreenRecorder_'yyyy-MM-dd-HH-mm-ss'.mp4'", Locale.ENGLISH),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
