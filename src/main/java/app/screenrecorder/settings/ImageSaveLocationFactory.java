/*
 * Supplies the directory for saved images by asking ImageSaveLocationPreference to read it from
 * shared preferences on every get() call, so no File is kept between calls. Instances come only
 * from create(), because the constructor is private.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.settings.ui.preferences.image.preferences.ImageSaveLocationPreference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ImageSaveLocationFactory implements Factory<File> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private ImageSaveLocationFactory(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public File get() {
    // If the preference helper yields null, checkNotNull throws a NullPointerException with the
    // message below rather than returning null.
    return Preconditions.checkNotNull(ImageSaveLocationPreference.getSaveLocation(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ImageSaveLocationFactory(module, preferencesProvider);
  }
}
