/*
 * Turns a changed background-colour value into an int, shows it behind the preview text, logs the
 * raw value and accepts the change.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import ab.utils.NumberParser;

import android.graphics.Color;
import android.preference.Preference;

final class TextBackgroundColorListener implements Preference.OnPreferenceChangeListener {

    final private TextOverlayPresenter presenter;

    TextBackgroundColorListener(TextOverlayPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final boolean onPreferenceChange(Preference preference, final Object o) {
        // The value is parsed from its string form, with transparent passed as the fallback
        // colour.
        final int color = NumberParser.parseOrDefault(o.toString(), Color.TRANSPARENT);
        presenter.viewRef.get().setTextBackgroundColor(color);
        presenter.analytics.logSettingChanged("overlay_text_bg_color", o.toString());
        return true;
    }
}
