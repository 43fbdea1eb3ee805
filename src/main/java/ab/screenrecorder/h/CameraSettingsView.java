package ab.screenrecorder.h;

/**
 * Calls the old camera settings presenter makes back into its screen.
 */
public interface CameraSettingsView {
    /**
     * startCamera and stopCamera are paired with the presenter's resume and pause.
     */
    void startCamera();

    void stopCamera();

    void showSettingsFragment();

    void setupActionBar();
}
