/*
 * Opens the image picker through the fragment's view when the path preference is clicked.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings;

import android.preference.Preference;

final class PickImageClickListener implements Preference.OnPreferenceClickListener {

    private final ImageOverlayState state;

    PickImageClickListener(ImageOverlayState state) {
        this.state = state;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        state.view.get().pickImage();
        // Returning false marks the click as not handled, so the preference's default click
        // handling still runs.
        return false;
    }
}
