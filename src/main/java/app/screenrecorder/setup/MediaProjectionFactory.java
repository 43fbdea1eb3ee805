package app.screenrecorder.setup;

import android.content.SharedPreferences;

/**
 * Supplies a new MediaProjectionHolder over the shared preferences on every call.
 */
public final class MediaProjectionFactory implements a.a.b_2<MediaProjectionHolder> {

    private final SetupModule module;
    private final javax.a.a_2<SharedPreferences> preferencesProvider;

    private MediaProjectionFactory(final SetupModule module,
                                   final javax.a.a_2<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static a.a.b_2<MediaProjectionHolder> create(final SetupModule module,
                                                        final javax.a.a_2<SharedPreferences> preferencesProvider) {
        return new MediaProjectionFactory(module, preferencesProvider);
    }

    @Override
    public final MediaProjectionHolder a() {
        final SharedPreferences preferences = preferencesProvider.a();
        // The holder only wraps preferences; the stored flag itself persists between instances.
        return a.a.c_2.a(new MediaProjectionHolder(preferences),
          "Cannot return null from a non-@Nullable @Provides method");
    }
}
