/*
 * Dagger members injector that fills the analytics field of a StopPreferencePresenter from a
 * provider. create wraps the provider once, and each injectMembers call asks the provider again.
 * Whether instances share one tracker therefore depends on how the provider is scoped.
 */
package ab.screenrecorder.settings.ui.preferences.stop.inject;

import ab.screenrecorder.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopPreferencePresenter_MembersInjector implements MembersInjector<StopPreferencePresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private StopPreferencePresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {  
    // Checked only when Java assertions are enabled.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<StopPreferencePresenter> create(Provider<AnalyticsTracker> analyticsProvider) {  
      return new StopPreferencePresenter_MembersInjector(analyticsProvider);
  }

  @Override
  public final void injectMembers(StopPreferencePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }

}
