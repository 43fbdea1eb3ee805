package app.screenrecorder.setup;

import app.screenrecorder.settings.SettingsModule;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;

/**
 * Builds a new SupportedConfigFinder from provider values on every call. Sharing comes only from
 * the wrapping done in SetupComponent.
 */
public final class ConfigFinderFactory implements a.a.b_2<SupportedConfigFinder> {

    private final SetupModule module;
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<SharedPreferences> preferencesProvider;
    private final javax.a.a_2<SimpleDateFormat> dateFormatProvider;
    private final javax.a.a_2<SettingsModule.CaptureConfig> settingsProvider;

    private ConfigFinderFactory(
      final SetupModule module,
      final javax.a.a_2<Context> contextProvider,
      final javax.a.a_2<SharedPreferences> preferencesProvider,
      final javax.a.a_2<SimpleDateFormat> dateFormatProvider,
      final javax.a.a_2<SettingsModule.CaptureConfig> settingsProvider) {
        // Assertions only run when enabled, so a null module may not fail here.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert dateFormatProvider != null;
        this.dateFormatProvider = dateFormatProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static a.a.b_2<SupportedConfigFinder> create(
      final SetupModule module,
      final javax.a.a_2<Context> contextProvider,
      final javax.a.a_2<SharedPreferences> preferencesProvider,
      final javax.a.a_2<SimpleDateFormat> dateFormatProvider,
      final javax.a.a_2<SettingsModule.CaptureConfig> settingsProvider) {
        return
          new ConfigFinderFactory(module, contextProvider, preferencesProvider,
            dateFormatProvider, settingsProvider);
    }

    @Override
    public final SupportedConfigFinder a() {
        final Context context = contextProvider.a();
        final SharedPreferences preferences = preferencesProvider.a();
        final SimpleDateFormat dateFormat = dateFormatProvider.a();
        final SettingsModule.CaptureConfig settings = settingsProvider.a();
        // Rejects a null result with the given message, keeping the non-null contract of the
        // provision.
        return a.a.c_2.a(
          new SupportedConfigFinder(context, preferences, dateFormat, settings),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
