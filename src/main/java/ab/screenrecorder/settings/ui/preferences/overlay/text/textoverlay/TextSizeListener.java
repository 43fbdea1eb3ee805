/*
 * Converts a changed text-size value into a size for the preview, shows the value as a percentage
 * in the summary, logs it and accepts the change.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import ab.screenrecorder.settings.ui.preferences.overlay.text.TextSizePreference;

import android.preference.Preference;

final class TextSizeListener implements Preference.OnPreferenceChangeListener {

    final private TextOverlayPresenter presenter;

    TextSizeListener(TextOverlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, final Object o) {
        final int size = TextSizePreference.computeTextSize(o.toString());
        // The summary step below casts, so this listener fits only a TextSizePreference.
        presenter.viewRef.get().setTextSize(size);
        ((TextSizePreference) preference).setSummary(TextSizePreference.formatPercent(o.toString()));
        presenter.analytics.logSettingChanged("overlay_text_size_percent", o.toString());
        return true;
    }
}
