/*
 * Dagger members injector that sets a TextOverlay's textSettings from one provider, read once per
 * injectMembers call.
 */
package app.screenrecorder.widgets;

import app.screenrecorder.settings.SettingsModule;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TextOverlayMembersInjector implements MembersInjector {
  private final Provider<SettingsModule.TextConfig> textSettingsProvider;

  private TextOverlayMembersInjector(Provider<SettingsModule.TextConfig> textSettingsProvider) {
    assert textSettingsProvider != null;
    this.textSettingsProvider = textSettingsProvider;
  }

  public static MembersInjector<TextOverlay> create(Provider<SettingsModule.TextConfig> textSettingsProvider) {
    return new TextOverlayMembersInjector(textSettingsProvider);
  }

  @Override
  public final void injectMembers(Object instance) {
    // The cast lets null through, so the check below rejects it; a non-TextOverlay fails here with
    // ClassCastException.
    TextOverlay textOverlay = (TextOverlay)instance;
    if (textOverlay == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    textOverlay.textSettings = textSettingsProvider.get();
  }
}
