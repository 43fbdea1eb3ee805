/*
 * Turns a changed text-colour value into an int, applies it to the preview text, logs the raw
 * value and accepts the change.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import ab.utils.NumberParser;

import android.graphics.Color;
import android.preference.Preference;

final class TextColorListener implements Preference.OnPreferenceChangeListener {
    final private TextOverlayPresenter presenter;

    TextColorListener(TextOverlayPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final boolean onPreferenceChange(Preference preference, final Object o) {
        // White is passed as the fallback colour when parsing the string form.
        final int color = NumberParser.parseOrDefault(o.toString(), Color.WHITE);
        presenter.viewRef.get().setTextColor(color);
        presenter.analytics.logSettingChanged("overlay_text_color", o.toString());
        return true;
    }


}
