/*
 * Dagger factory that supplies the app's AnalyticsTracker. Every call to get builds a fresh
 * AnalyticsTrackerImpl, so callers do not share one instance through this factory.
 */
package ab.screenrecorder.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsProvideFactory implements Factory<AnalyticsTracker> {
    @SuppressWarnings("WeakerAccess")
    private final AnalyticsModule module;

    private AnalyticsProvideFactory(AnalyticsModule module) {  
        assert module != null;
        this.module = module;
    }

    @Override
    public AnalyticsTracker get() {  
        // The null check cannot fail here, because a constructor call never yields null.
        return Preconditions.checkNotNull(
            new AnalyticsTrackerImpl(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AnalyticsTracker> create(AnalyticsModule module) {  
        return new AnalyticsProvideFactory(module);
    }
}
