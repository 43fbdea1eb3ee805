/*
 * Dagger members injector for the camera settings presenter: it keeps one provider per dependency
 * and, on each injectMembers call, asks every provider for a value and writes it into the
 * presenter's config, camera and analytics fields. It sits in the presenter's package, so it can
 * assign the package-private fields directly.
 */
package ab.screenrecorder.settings.ui.preferences.camera.activities;

import app.screenrecorder.settings.SettingsModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraSettingsMembersInjector implements MembersInjector<CameraSettingsPresenter> {
  private final Provider<SettingsModule.CameraConfig> cameraConfigProvider;
  private final Provider<ab.screenrecorder.camera.CameraController> cameraProvider;
  private final Provider<ab.screenrecorder.analytics.AnalyticsTracker> analyticsProvider;

  private CameraSettingsMembersInjector(
	  Provider<SettingsModule.CameraConfig> cameraConfigProvider, Provider<ab.screenrecorder.camera.CameraController> cameraProvider, Provider<ab.screenrecorder.analytics.AnalyticsTracker> analyticsProvider) {  
	// These asserts run only when the JVM has assertions enabled, and otherwise a null provider is
	// stored unchecked.
	assert cameraConfigProvider != null;
	this.cameraConfigProvider = cameraConfigProvider;  
	assert cameraProvider != null;
	this.cameraProvider = cameraProvider;  
	assert analyticsProvider != null;
	this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CameraSettingsPresenter> create(
	  Provider<SettingsModule.CameraConfig> cameraConfigProvider, Provider<ab.screenrecorder.camera.CameraController> cameraProvider, Provider<ab.screenrecorder.analytics.AnalyticsTracker> analyticsProvider) {  
      return new CameraSettingsMembersInjector(cameraConfigProvider, cameraProvider, analyticsProvider);
  }

  @Override
  public final void injectMembers(CameraSettingsPresenter instance) {
	if (instance == null) {
	  // A null target fails at once, before any field is assigned.
	  throw new NullPointerException("Cannot inject members into a null reference");
	}  
	instance.cameraConfig = cameraConfigProvider.get();  
	instance.camera = cameraProvider.get();  
	instance.analytics = analyticsProvider.get();
  }
}
