/*
 * Handles changes to the image opacity preference. It parses the new percentage, shows it as the
 * summary, applies it as alpha to the preview through the shared state's view, and logs that
 * summary to analytics.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings;

import ab.screenrecorder.settings.ui.preferences.overlay.image.ImageOpacityPreference;
import ab.screenrecorder.util.Strings;
import ab.utils.NumberParser;

import android.preference.Preference;

final class ImageOpacityChangeListener implements Preference.OnPreferenceChangeListener {

    private final ImageOverlayState state;

    ImageOpacityChangeListener(ImageOverlayState state) {
        this.state = state;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        if (!Strings.isNullOrEmpty(value.toString())) {
            ImageOpacityPreference opacityPreference = (ImageOpacityPreference) preference;
            // Text that does not parse falls back to 100, so the summary and alpha are still set
            // from a number.
            int opacityPercent = NumberParser.parseOrDefault(value.toString(), 100);
            opacityPreference.setSummary(ImageOpacityPreference.formatPercent(String.valueOf(opacityPercent)));
            state.view.get().setAlpha(ImageOpacityPreference.toFraction(opacityPercent));
            state.analytics.logSettingChanged("overlay_image_opacity", String.valueOf(opacityPreference.getSummary()));
        }
        // Returning true lets the preference store the new value, including an empty one for which
        // nothing above ran.
        return true;
    }
}
