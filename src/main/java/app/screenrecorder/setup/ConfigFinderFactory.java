/*
 * Builds SupportedConfigFinder instances for the injection graph from four providers: application
 * context, shared preferences, file-name date format and capture settings. The static create
 * method wraps the providers into a factory. Each get call pulls one value from every provider and
 * passes them to the finder's package-private constructor. Whether repeated get calls share one
 * finder depends on how the caller wraps this factory; SetupComponent wraps it in DoubleCheck, so
 * its graph holds a single finder.
 */
package app.screenrecorder.setup;

import app.screenrecorder.settings.SettingsModule;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;

public final class ConfigFinderFactory implements dagger.internal.Factory<SupportedConfigFinder> {

    private final SetupModule module;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<SimpleDateFormat> dateFormatProvider;
    private final javax.inject.Provider<SettingsModule.CaptureConfig> settingsProvider;

    private ConfigFinderFactory(
      final SetupModule module,
      final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<SharedPreferences> preferencesProvider,
      final javax.inject.Provider<SimpleDateFormat> dateFormatProvider,
      final javax.inject.Provider<SettingsModule.CaptureConfig> settingsProvider) {
        // Java assert statements run only when assertions are enabled at runtime, so with them off
        // a null argument is stored without error.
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

    public static dagger.internal.Factory<SupportedConfigFinder> create(
      final SetupModule module,
      final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<SharedPreferences> preferencesProvider,
      final javax.inject.Provider<SimpleDateFormat> dateFormatProvider,
      final javax.inject.Provider<SettingsModule.CaptureConfig> settingsProvider) {
        return
          new ConfigFinderFactory(module, contextProvider, preferencesProvider,
            dateFormatProvider, settingsProvider);
    }

    @Override
    public final SupportedConfigFinder get() {
        // The providers are read in the constructor's parameter order on every call, and nothing
        // here caches the result.
        final Context context = contextProvider.get();
        final SharedPreferences preferences = preferencesProvider.get();
        final SimpleDateFormat dateFormat = dateFormatProvider.get();
        final SettingsModule.CaptureConfig settings = settingsProvider.get();
        return dagger.internal.Preconditions.checkNotNull(
          new SupportedConfigFinder(context, preferences, dateFormat, settings),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
