/*
 * Wires the setup object graph by hand. The builder collects the app, settings and setup modules,
 * and the constructor chains factories into providers, passing each provider into the factories
 * that depend on it. Context, preferences, date format, config finder and media projection holder
 * are wrapped in DoubleCheck, so each is created once per component and then reused. Capture
 * settings are not wrapped. The component exposes the shared finder and injects DeviceCheck from
 * the finder and holder providers.
 */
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

public final class SetupComponent implements SetupInjector {

    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<SharedPreferences> preferencesProvider;
    private javax.inject.Provider<SimpleDateFormat> dateFormatProvider;
    private javax.inject.Provider<SettingsModule.CaptureConfig> settingsProvider;
    private javax.inject.Provider<SupportedConfigFinder> finderProvider;
    private javax.inject.Provider<MediaProjectionHolder> mediaProjectionProvider;
    private dagger.MembersInjector<DeviceCheck> deviceCheckInjector;

    private SetupComponent(final Builder builder) {
        assert builder != null;
        // Order matters: each provider must exist before the factories that receive it are
        // created, because those factories capture the provider reference.
        contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.applicationModule));

        preferencesProvider =
          dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(builder.applicationModule));

        dateFormatProvider = dagger.internal.DoubleCheck.provider(FileNameFormatFactory.create(builder.settingsModule));

        // Left unwrapped, so each call builds fresh settings. The finder that consumes it is
        // cached, though, so within one component the finder keeps the first settings it was
        // given.
        settingsProvider = VideoSettingsFactory.create(builder.settingsModule,
          contextProvider, preferencesProvider);

        finderProvider = dagger.internal.DoubleCheck.provider(
          ConfigFinderFactory.create(builder.setupModule, contextProvider, preferencesProvider,
            dateFormatProvider, settingsProvider));

        mediaProjectionProvider = dagger.internal.DoubleCheck.provider(MediaProjectionFactory.create(
          builder.setupModule, preferencesProvider));

        deviceCheckInjector = DeviceCheckMembersInjector.create(finderProvider,
          mediaProjectionProvider);
    }

    public SetupComponent(final Builder builder, final byte ignored) {
        this(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final SupportedConfigFinder configFinder() {
        return finderProvider.get();
    }

    @Override
    public final void inject(final DeviceCheck deviceCheck) {
        deviceCheckInjector.injectMembers(deviceCheck);
    }

    public static final class Builder {
        public AppModule applicationModule;
        public SettingsModule settingsModule;
        public SetupModule setupModule;

        private Builder() {
        }

        public Builder applicationModule(AppModule module) {
            applicationModule = module;
            return this;
        }

        /**
         * The settings and setup modules default to new instances. applicationModule has no
         * default here and is passed on as set.
         */
        public SetupComponent build() {
            if (settingsModule == null) {
                settingsModule = new SettingsModule();
            }
            if (setupModule == null) {
                setupModule = new SetupModule();
            }
            return new SetupComponent(this);
        }
    }
}
