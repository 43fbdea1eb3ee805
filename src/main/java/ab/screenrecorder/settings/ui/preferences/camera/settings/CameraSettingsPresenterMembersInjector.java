/*
 * Sets the analytics field of a CameraSettingsPresenter from a provider, for use by dependency
 * injection. The private constructor leaves create as the only way to build one. injectMembers
 * throws on a null instance before it assigns the field.
 */
package ab.screenrecorder.settings.ui.preferences.camera.settings;

import ab.screenrecorder.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CameraSettingsPresenterMembersInjector implements MembersInjector {

  private final Provider<AnalyticsTracker> analyticsProvider;

  private CameraSettingsPresenterMembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    CameraSettingsPresenter presenter = (CameraSettingsPresenter) instance;
    if (presenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether presenters share one tracker depends on
    // the provider.
    presenter.analytics = analyticsProvider.get();
  }

  public static MembersInjector<CameraSettingsPresenter> create(
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CameraSettingsPresenterMembersInjector(analyticsProvider);
  }
}
