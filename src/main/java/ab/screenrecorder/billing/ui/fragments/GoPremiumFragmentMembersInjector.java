/*
 * Fills GoPremiumFragment's analytics field from its provider on each injectMembers call.
 * Instances come only from create, and a null fragment raises a NullPointerException.
 */
package ab.screenrecorder.billing.ui.fragments;

import dagger.MembersInjector;

import ab.screenrecorder.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class GoPremiumFragmentMembersInjector implements MembersInjector<GoPremiumFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    private GoPremiumFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider) {  
        // Checked only when Java assertions are enabled.
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(GoPremiumFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
    }

    public static MembersInjector<GoPremiumFragment> create(Provider<AnalyticsTracker> analyticsProvider) {  
        return new GoPremiumFragmentMembersInjector(analyticsProvider);
    }
}
