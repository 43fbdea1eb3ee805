/*
 * Fills the two package-private fields of a CameraOverlay from providers. Each injectMembers call
 * asks both providers for a value at that moment, so what the overlay receives depends on how the
 * providers were built. In RecorderComponentImpl the controller provider is memoized and the
 * config provider is not wrapped.
 */
package app.screenrecorder.recorder;

import dagger.MembersInjector;

import ab.screenrecorder.camera.CameraController;
import app.screenrecorder.settings.SettingsModule.CameraConfig;

import javax.inject.Provider;

public final class CameraOverlay_MembersInjector implements MembersInjector<CameraOverlay> {
  private final Provider<CameraController> sessionProvider;
  private final Provider<CameraConfig> settingsProvider;

  private CameraOverlay_MembersInjector(Provider<CameraController> sessionProvider,
      Provider<CameraConfig> settingsProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only later, on get.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final void injectMembers(CameraOverlay instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<CameraOverlay> create(Provider<CameraController> sessionProvider,
      Provider<CameraConfig> settingsProvider) {
    return new CameraOverlay_MembersInjector(sessionProvider, settingsProvider);
  }
}
