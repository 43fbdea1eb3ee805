/*
 * Shows a changed overlay text in the preference summary and the preview, logs it and accepts the
 * change.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import android.preference.Preference;

final class TextStringListener implements Preference.OnPreferenceChangeListener {

    final private TextOverlayPresenter presenter;

    TextStringListener(TextOverlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, final Object o) {
        // Set from the argument because the stored text is not updated until this returns true.
        preference.setSummary(o.toString());
        presenter.viewRef.get().setText(o.toString());
        presenter.analytics.logSettingChanged("overlay_text", o.toString());
        return true;
    }
}
