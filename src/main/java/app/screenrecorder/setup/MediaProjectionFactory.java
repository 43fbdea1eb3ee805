/*
 * Supplies MediaProjectionHolder objects to the injection graph. create stores the module and the
 * preferences provider. Each get call reads the preferences and builds a fresh holder around them,
 * so any caching comes from the caller's wrapping.
 */
package app.screenrecorder.setup;

import android.content.SharedPreferences;

public final class MediaProjectionFactory implements dagger.internal.Factory<MediaProjectionHolder> {

    private final SetupModule module;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    private MediaProjectionFactory(final SetupModule module,
                                   final javax.inject.Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.internal.Factory<MediaProjectionHolder> create(final SetupModule module,
                                                        final javax.inject.Provider<SharedPreferences> preferencesProvider) {
        return new MediaProjectionFactory(module, preferencesProvider);
    }

    @Override
    public final MediaProjectionHolder get() {
        final SharedPreferences preferences = preferencesProvider.get();
        // The holder constructor cannot return null, so this check always passes; it only keeps
        // the non-null contract of a provides method.
        return dagger.internal.Preconditions.checkNotNull(new MediaProjectionHolder(preferences),
          "Cannot return null from a non-@Nullable @Provides method");
    }
}
