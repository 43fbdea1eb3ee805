/*
 * Reads two on/off preferences, whether the magic button is shown and whether it has a border,
 * into a MagicButtonConfig built anew on each get. Only the shared preferences are needed, not the
 * context.
 */
package app.screenrecorder.settings;

import app.screenrecorder.settings.SettingsModule.MagicButtonConfig;
import ab.screenrecorder.settings.ui.preferences.main.MagicButtonBorderPreference;
import ab.screenrecorder.settings.ui.preferences.main.MagicButtonPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import android.content.SharedPreferences;

public final class MagicButtonConfigFactory implements Factory {
    private final SettingsModule settingsModule;

    private final Provider<SharedPreferences> preferencesProvider;

    private MagicButtonConfigFactory(SettingsModule settingsModule,
                                     Provider<SharedPreferences> preferencesProvider) {
        assert settingsModule != null;
        this.settingsModule = settingsModule;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * The raw factory is returned typed as Factory<MagicButtonConfig> so it can serve as a
     * provider of that type.
     */
    public static Factory<MagicButtonConfig> create(SettingsModule settingsModule,
                                                    Provider<SharedPreferences> preferencesProvider) {
        return new MagicButtonConfigFactory(settingsModule, preferencesProvider);
    }

    @Override
    public final MagicButtonConfig get() {
        SharedPreferences preferences = preferencesProvider.get();
        // Argument order matters: the first value becomes showButton and the second showBorder.
        // Neither is checked against the other, so a config can have the border on while the
        // button is off.
        return Preconditions.checkNotNull(
                new MagicButtonConfig(
                        MagicButtonPreference.isMagicButtonEnabled(preferences),
                        MagicButtonBorderPreference.isMagicBorderEnabled(preferences)),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
