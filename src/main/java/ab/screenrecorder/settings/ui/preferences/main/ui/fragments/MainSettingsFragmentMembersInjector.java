/*
 * Implements Dagger's MembersInjector for SettingsChangeHandler. create wraps two providers, and
 * injectMembers assigns the handler's package-private fields from them.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import ab.screenrecorder.analytics.AnalyticsTracker;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SettingsChangeHandler's sharedPreferences and analytics from the given providers. Each
 * injection calls get() once per field.
 */
public final class MainSettingsFragmentMembersInjector implements MembersInjector<SettingsChangeHandler>
{
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    private MainSettingsFragmentMembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<AnalyticsTracker> analyticsProvider)
    {
        // These checks run only when Java assertions are enabled.
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<SettingsChangeHandler> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<AnalyticsTracker> analyticsProvider)
    {
        return new MainSettingsFragmentMembersInjector(sharedPreferencesProvider, analyticsProvider);
    }

    @Override
    public final void injectMembers(SettingsChangeHandler instance)
    {
        // A null instance fails at once with a clear message instead of failing at the first field
        // write.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        // Fields are assigned in order, sharedPreferences first. Whether get() returns a shared or
        // a fresh object depends on the provider passed to create.
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
