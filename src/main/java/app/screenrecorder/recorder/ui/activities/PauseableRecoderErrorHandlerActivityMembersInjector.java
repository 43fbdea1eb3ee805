/*
 * Sets the single pauseSetting field of the error activity from a BooleanPreference provider,
 * reading one value from the provider on each injectMembers call.
 */
package app.screenrecorder.recorder.ui.activities;

import app.pref.BooleanPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PauseableRecoderErrorHandlerActivityMembersInjector
        implements MembersInjector<PauseableRecoderErrorHandlerActivity> {
    private final Provider<BooleanPreference> pauseSettingProvider;

    private PauseableRecoderErrorHandlerActivityMembersInjector(
            Provider<BooleanPreference> pauseSettingProvider) {
        // Checked only when assertions are enabled.
        assert pauseSettingProvider != null;
        this.pauseSettingProvider = pauseSettingProvider;
    }

    public static MembersInjector<PauseableRecoderErrorHandlerActivity> create(
            Provider<BooleanPreference> pauseSettingProvider) {
        return new PauseableRecoderErrorHandlerActivityMembersInjector(pauseSettingProvider);
    }

    @Override
    public final void injectMembers(PauseableRecoderErrorHandlerActivity instance) {
        // A null activity is rejected with NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.pauseSetting = pauseSettingProvider.get();
    }
}
