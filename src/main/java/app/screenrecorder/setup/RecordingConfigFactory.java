/*
 * Produces a RecordingConfig for the injection graph. It takes a finder from its provider and
 * builds the config from the finder's context, date format and capture settings. It then
 * overwrites the four codec fields with the values held in the finder's preferences.
 */
package app.screenrecorder.setup;

public final class RecordingConfigFactory implements dagger.internal.Factory<RecordingConfig> {

    private final SetupModule module;
    private final javax.inject.Provider<SupportedConfigFinder> configFinderProvider;

    private RecordingConfigFactory(final SetupModule module,
                                   final javax.inject.Provider<SupportedConfigFinder> configFinderProvider) {
        assert module != null;
        this.module = module;
        assert configFinderProvider != null;
        this.configFinderProvider = configFinderProvider;
    }

    public static dagger.internal.Factory<RecordingConfig> create(final SetupModule module,
                                                  final javax.inject.Provider<SupportedConfigFinder> configFinderProvider) {
        return new RecordingConfigFactory(module, configFinderProvider);
    }

    @Override
    public final RecordingConfig get() {
        // Each get call asks the provider again, so whether the finder is shared depends on how
        // that provider is wrapped.
        final SupportedConfigFinder configFinder = configFinderProvider.get();
        final RecordingConfig config = new RecordingConfig(configFinder.appContext,
          configFinder.dateFormat, configFinder.settings);
        // Copying after construction replaces the config's -1 placeholders with what the finder's
        // preferences hold.
        config.audioEncoder = configFinder.audioEncoderPref.getValue();
        config.outputFormat = configFinder.outputFormatPref.getValue();
        config.videoEncoder = configFinder.videoEncoderPref.getValue();
        config.audioSource = configFinder.audioSourcePref.getValue();
        return dagger.internal.Preconditions.checkNotNull(config,
          "Cannot return null from a non-@Nullable @Provides method");
    }
}
