/*
 * Applies a changed italic setting to the overlay text preview, combining it with the bold flag
 * read from stored preferences, then logs the change and lets the value be saved.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import ab.screenrecorder.settings.ui.preferences.overlay.text.BoldTextPreference;

import android.preference.Preference;

final class ItalicTextListener implements Preference.OnPreferenceChangeListener {

    final private TextOverlayPresenter presenter;

    ItalicTextListener(TextOverlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference,Object o) {
        // Taken from the argument because the preference saves the new value only after this
        // returns true.
        final boolean isItalic = Boolean.parseBoolean(o.toString());
        presenter.viewRef.get().setTextStyle(
                BoldTextPreference.isBold(presenter.preferences),
                isItalic);

        presenter.analytics.logSettingChanged("italic_overlay_text", o.toString());
        return true;
    }
}
