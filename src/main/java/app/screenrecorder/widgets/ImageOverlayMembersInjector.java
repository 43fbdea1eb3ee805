/*
 * Dagger members injector that sets an ImageOverlay's imageSettings from one provider. The
 * provider is read once per injectMembers call.
 */
package app.screenrecorder.widgets;

import app.screenrecorder.settings.SettingsModule;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageOverlayMembersInjector implements MembersInjector {
  private final Provider<SettingsModule.OverlayImageConfig> imageSettingsProvider;

  private ImageOverlayMembersInjector(Provider<SettingsModule.OverlayImageConfig> imageSettingsProvider) {
    assert imageSettingsProvider != null;
    this.imageSettingsProvider = imageSettingsProvider;
  }

  public static MembersInjector<ImageOverlay> create(Provider<SettingsModule.OverlayImageConfig> imageSettingsProvider) {
    return new ImageOverlayMembersInjector(imageSettingsProvider);
  }

  @Override
  public final void injectMembers(Object instance) {
    // Null passes the cast, so the explicit check below is what rejects it; any other type fails
    // here with ClassCastException.
    ImageOverlay imageOverlay = (ImageOverlay)instance;
    if (imageOverlay == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    imageOverlay.imageSettings = imageSettingsProvider.get();
  }
}
