/*
 * Dagger members injector for the image settings presenter: it stores one analytics provider and,
 * on each injectMembers call, writes the provider's value into the presenter's package-private
 * analytics field.
 */
package ab.screenrecorder.settings.ui.preferences.image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSettingsMembersInjector implements MembersInjector<ImageSettingsPresenter> {
  private final Provider<ab.screenrecorder.analytics.AnalyticsTracker> analyticsProvider;

  private ImageSettingsMembersInjector(
	  Provider<ab.screenrecorder.analytics.AnalyticsTracker> analyticsProvider) {  
	// Checked only when assertions are enabled in the JVM.
	assert analyticsProvider != null;
	this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ImageSettingsPresenter> create(
	  Provider<ab.screenrecorder.analytics.AnalyticsTracker> analyticsProvider) {  
      return new ImageSettingsMembersInjector(analyticsProvider);
  }

  @Override
  public final void injectMembers(ImageSettingsPresenter instance) {
	if (instance == null) {
	  // Null targets are rejected before any field is written.
	  throw new NullPointerException("Cannot inject members into a null reference");
	}  
	instance.analytics = analyticsProvider.get();
  }
}
