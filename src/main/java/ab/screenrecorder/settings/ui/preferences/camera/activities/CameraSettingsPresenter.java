/*
 * Holds what the camera settings activity needs: a weak reference to its view, plus analytics,
 * camera config and camera controller, which stay null until the members injector fills them.
 */
package ab.screenrecorder.settings.ui.preferences.camera.activities;

import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.camera.CameraController;
import app.screenrecorder.settings.SettingsModule;

import java.lang.ref.WeakReference;

public final class CameraSettingsPresenter {
    final WeakReference<CameraSettingsView> view;

    AnalyticsTracker analytics;
    SettingsModule.CameraConfig cameraConfig;
    public CameraController camera;

    CameraSettingsPresenter(final CameraSettingsView view) {
        this.view = new WeakReference<>(view);
    }
}
