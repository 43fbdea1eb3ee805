/*
 * Dagger members injector whose target is VideoSettingsPresenter; it sets the presenter's
 * analytics field from a provider. Each injectMembers call takes a fresh provider.get() result,
 * and a null target throws instead of being skipped.
 */
package ab.screenrecorder.settings.ui.preferences.video.fragment;

import ab.screenrecorder.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoSettingsFragment_MembersInjector 
    implements MembersInjector<VideoSettingsPresenter> {
          private final Provider<AnalyticsTracker> analyticsProvider;

  private VideoSettingsFragment_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {  
    // Enforced only when assertions are enabled.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<VideoSettingsPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {  
      return new VideoSettingsFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public final void injectMembers(VideoSettingsPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }
}
