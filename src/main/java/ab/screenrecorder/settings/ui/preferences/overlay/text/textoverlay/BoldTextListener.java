/*
 * Applies a changed bold setting to the overlay text preview: the new flag comes from the incoming
 * value and the italic flag from stored preferences, then the change is logged and accepted.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import ab.screenrecorder.settings.ui.preferences.overlay.text.ItalicTextPreference;

import android.preference.Preference;

final class BoldTextListener implements Preference.OnPreferenceChangeListener {
    final private TextOverlayPresenter presenter;

    BoldTextListener(TextOverlayPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final boolean onPreferenceChange(Preference preference, final Object o) {
        // Only the string "true", in any letter case, gives true.
        final boolean isBold = Boolean.parseBoolean(o.toString());

        presenter.viewRef.get().setTextStyle(isBold,
                ItalicTextPreference.isItalic(presenter.preferences));

        presenter.analytics.logSettingChanged("bold_overlay_text", o.toString());

        return true;
    }


}
