/*
 * Assembles a SettingsModule.TextConfig for the text overlay: whether it is enabled, its text,
 * text and background colors, size, and bold and italic styling. Each get() resolves the Context
 * and SharedPreferences providers once and hands the same pair to every preference helper, so all
 * values in one config come from the same preferences instance. A new TextConfig is built per call
 * and nothing is cached.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.settings.ui.preferences.main.OverlayTextPreference;
import ab.screenrecorder.settings.ui.preferences.overlay.text.BackgroundColorPreference;
import ab.screenrecorder.settings.ui.preferences.overlay.text.BoldTextPreference;
import ab.screenrecorder.settings.ui.preferences.overlay.text.ItalicTextPreference;
import ab.screenrecorder.settings.ui.preferences.overlay.text.TextColorPreference;
import ab.screenrecorder.settings.ui.preferences.overlay.text.TextSizePreference;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverlayTextSettingsFactory implements Factory<SettingsModule.TextConfig> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private OverlayTextSettingsFactory(SettingsModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsModule.TextConfig get() {
    // Both providers are resolved once per call, not once per helper, so every value below reads
    // from the same preferences instance.
    Context context = contextProvider.get();
    SharedPreferences preferences = preferencesProvider.get();
    // Two classes share the name OverlayTextPreference: the imported one from the main package
    // decides whether the overlay is enabled, and the fully qualified one from the overlay.text
    // package supplies the text. The long name is needed because the import already takes the
    // simple name. Arguments must stay in the order of the TextConfig constructor.
    return Preconditions.checkNotNull(
        new SettingsModule.TextConfig(OverlayTextPreference.isTextOverlayEnabled(context, preferences),
            ab.screenrecorder.settings.ui.preferences.overlay.text.OverlayTextPreference.getText(context, preferences),
            TextColorPreference.getTextColor(preferences), BackgroundColorPreference.getBackgroundColor(preferences),
            TextSizePreference.getTextSize(preferences), BoldTextPreference.isBold(preferences),
            ItalicTextPreference.isItalic(preferences)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsModule.TextConfig> create(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new OverlayTextSettingsFactory(module, contextProvider, preferencesProvider);
  }
}
