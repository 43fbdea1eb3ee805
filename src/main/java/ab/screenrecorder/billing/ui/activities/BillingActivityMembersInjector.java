/*
 * Fills BillingActivity's two injected fields. Each injectMembers call takes a value from each
 * provider and assigns billingHelper first, then analytics. Instances come only from create, and
 * passing a null activity raises a NullPointerException before any provider is touched.
 */
package ab.screenrecorder.billing.ui.activities;

import dagger.MembersInjector;

import ab.screenrecorder.analytics.AnalyticsTracker;

import com.a.a.a.a.c_2;

import javax.inject.Provider;

public final class BillingActivityMembersInjector implements MembersInjector<BillingActivity> {
    private final Provider<c_2> billingHelperProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    private BillingActivityMembersInjector(Provider<c_2> billingHelperProvider, Provider<AnalyticsTracker> analyticsProvider) {  
        // These asserts run only when Java assertions are enabled. Otherwise a null provider
        // surfaces later as a failure inside injectMembers.
        assert billingHelperProvider != null;
        this.billingHelperProvider = billingHelperProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(BillingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.billingHelper = billingHelperProvider.get();
        instance.analytics = analyticsProvider.get();
    }

    public static MembersInjector<BillingActivity> create(Provider<c_2> billingHelperProvider, Provider<AnalyticsTracker> analyticsProvider) {  
        return new BillingActivityMembersInjector(billingHelperProvider, analyticsProvider);
    }
}
