/*
 * Callbacks the camera settings activity implements and reaches through its presenter's weak
 * reference.
 */
package ab.screenrecorder.settings.ui.preferences.camera.activities;

interface CameraSettingsView {
    void showFragment();

    void setupActionBar();
}
