package app.screenrecorder.setup;

import app.screenrecorder.application.AppModule;
import app.screenrecorder.application.ContextFactory;
import app.screenrecorder.application.SharedPreferencesFactory;
import app.screenrecorder.settings.FileNameFormatFactory;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.settings.VideoSettingsFactory;
import app.screenrecorder.setup.ui.DeviceCheck;
import app.screenrecorder.setup.ui.DeviceCheckMembersInjector;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;

/**
 * Wires the setup graph by hand: context, preferences, file name format, capture settings, config
 * finder and projection holder.
 */
public final class SetupComponent implements SetupInjector {

    private javax.a.a_2<Context> contextProvider;
    private javax.a.a_2<SharedPreferences> preferencesProvider;
    private javax.a.a_2<SimpleDateFormat> dateFormatProvider;
    private javax.a.a_2<SettingsModule.CaptureConfig> settingsProvider;
    private javax.a.a_2<SupportedConfigFinder> finderProvider;
    private javax.a.a_2<MediaProjectionHolder> mediaProjectionProvider;
    private a.a_2<DeviceCheck> setupViewInjector;

    private SetupComponent(final Builder builder) {
        assert builder != null;
        // Wrapped providers keep one instance per component; settingsProvider is not wrapped, so
        // it yields a new value on each request.
        contextProvider = a.a.a_2.a(ContextFactory.create(builder.applicationModule));

        preferencesProvider =
          a.a.a_2.a(SharedPreferencesFactory.create(builder.applicationModule));

        dateFormatProvider = a.a.a_2.a(FileNameFormatFactory.create(builder.appSettings));

        settingsProvider = VideoSettingsFactory.create(builder.appSettings,
          contextProvider, preferencesProvider);

        finderProvider = a.a.a_2.a(
          ConfigFinderFactory.create(builder.setupModule, contextProvider, preferencesProvider,
            dateFormatProvider, settingsProvider));

        mediaProjectionProvider = a.a.a_2.a(MediaProjectionFactory.create(
          builder.setupModule, preferencesProvider));

        setupViewInjector = DeviceCheckMembersInjector.create(finderProvider,
          mediaProjectionProvider);
    }

    /**
     * The byte argument is ignored; it only exposes the private constructor.
     */
    public SetupComponent(final Builder builder, final byte ignored) {
        this(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(final DeviceCheck view) {
        setupViewInjector.a(view);
    }

    /**
     * Fields are read directly by the constructor; a null module trips the asserts in the
     * factories.
     */
    public static final class Builder {
        public AppModule applicationModule;
        public SettingsModule appSettings;
        public SetupModule setupModule;

        private Builder() {
        }
    }
}
