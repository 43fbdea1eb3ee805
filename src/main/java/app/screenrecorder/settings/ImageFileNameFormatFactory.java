/*
 * Builds a SimpleDateFormat that turns a timestamp into an image file name: a fixed quoted prefix,
 * the date and time to the second, then a dot and the extension of the image format stored in
 * shared preferences. Each get() call reads the preference again, so a format change applies from
 * the next call on. Instances come only from create(), since the constructor is private.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.settings.ui.preferences.image.preferences.ImageFormatPreference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Provider;

public final class ImageFileNameFormatFactory implements Factory<SimpleDateFormat> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private ImageFileNameFormatFactory(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SimpleDateFormat get() {
    // The extension is spliced inside the closing quote, so its letters are literal text and not
    // date pattern letters; for a format of png the pattern ends in '.png'.
    String extension = ImageFormatPreference.loadFormat(preferencesProvider.get());
    // Quoted parts are literal text; the file extension comes from the chosen image format
    return Preconditions.checkNotNull(
        new SimpleDateFormat("'ABScreenRecorder_'yyyy-MM-dd-HH-mm-ss'." + extension + "'",
            Locale.ENGLISH),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleDateFormat> create(SettingsModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ImageFileNameFormatFactory(module, preferencesProvider);
  }
}
