package app.screenrecorder.setup;

/**
 * Builds a RecordingConfig from the finder's context and settings, with the encoder choices stored
 * by the finder.
 */
public final class RecordingConfigFactory implements a.a.b_2<RecordingConfig> {

    private final SetupModule module;
    private final javax.a.a_2<SupportedConfigFinder> configFinderProvider;

    private RecordingConfigFactory(final SetupModule module,
                                   final javax.a.a_2<SupportedConfigFinder> configFinderProvider) {
        assert module != null;
        this.module = module;
        assert configFinderProvider != null;
        this.configFinderProvider = configFinderProvider;
    }

    public static a.a.b_2<RecordingConfig> create(final SetupModule module,
                                                  final javax.a.a_2<SupportedConfigFinder> configFinderProvider) {
        return new RecordingConfigFactory(module, configFinderProvider);
    }

    @Override
    public final RecordingConfig a() {
        final SupportedConfigFinder configFinder = configFinderProvider.a();
        // Each call measures the display anew and generates a fresh output path.
        final RecordingConfig config = new RecordingConfig(configFinder.appContext,
          configFinder.dateFormat, configFinder.settings);
        // Before any probe succeeds these are the preference defaults, not tested values.
        config.audioEncoder = configFinder.audioEncoderPref.getValue();
        config.outputFormat = configFinder.outputFormatPref.getValue();
        config.videoEncoder = configFinder.videoEncoderPref.getValue();
        config.audioSource = configFinder.audioSourcePref.getValue();
        return a.a.c_2.a(config,
          "Cannot return null from a non-@Nullable @Provides method");
    }
}
