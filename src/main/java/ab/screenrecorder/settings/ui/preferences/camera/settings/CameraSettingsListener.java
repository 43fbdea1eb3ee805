package ab.screenrecorder.settings.ui.preferences.camera.settings;

/**
 * Handles camera settings updates.
 */
interface CameraSettingsListener {
    /**
     * Set if the back (0) or front (1) should be used for the camera video recording.
     *
     * @param facing Either front (1) for back (0).
     */
    void onFacingChanged(int facing);

    /**
     * Called when the camera opacity setting changes.
     *
     * @param opacity The opacity, in percent.
     */
    void onOpacityChanged(int opacity);

    /**
     * Called when the camera size setting changes.
     *
     * @param size The camera preview width in pixels.
     */
    void onSizeChanged(int size);
}
