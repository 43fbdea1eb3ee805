/*
 * Logs each new image path under "overlay_image_path" to analytics and always accepts the change.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings;

import android.preference.Preference;

final class ImagePathChangeListener implements Preference.OnPreferenceChangeListener {

    private final ImageOverlayState state;

    ImagePathChangeListener(ImageOverlayState state) {
        this.state = state;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        // Sees only changes made through the preference's change flow; the fragment's direct write
        // after picking does not reach here.
        state.analytics.logSettingChanged("overlay_image_path", value.toString());
        return true;
    }
}
