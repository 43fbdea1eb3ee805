/*
 * Handles size preference changes. It shows the value as a percentage summary, resizes the preview
 * to the pixel size derived from it, logs that summary, and always accepts the change.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings;

import ab.screenrecorder.settings.ui.preferences.overlay.image.ImageSizePreference;

import android.preference.Preference;

final class ImageSizeChangeListener implements Preference.OnPreferenceChangeListener {

    private final ImageOverlayState state;

    ImageSizeChangeListener(ImageOverlayState state) {
        this.state = state;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        ImageSizePreference sizePreference = (ImageSizePreference) preference;
        sizePreference.setSummary(ImageSizePreference.formatPercent(value.toString()));
        // Converts the raw value to pixels using the preference's context; setImageSize then
        // applies it to both width and height.
        state.view.get().setImageSize(ImageSizePreference.getSizePxFromString(preference.getContext(), value.toString()));
        state.analytics.logSettingChanged("overlay_image_size", String.valueOf(sizePreference.getSummary()));
        return true;
    }
}
