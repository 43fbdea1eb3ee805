/*
 * Shows a camera preview as a square floating widget. RecorderComponent.injectCameraOverlay fills
 * its session and settings fields before the view is built. createView then binds the preview view
 * to the session, applies the settings and fixes the side length. attach and detach start and stop
 * the camera around the base widget's own attach and detach.
 */
package app.screenrecorder.recorder;

import ab.screenrecorder.R;

import android.app.Service;
import android.content.Context;
import android.view.View;

import ab.screenrecorder.camera.CameraController;
import app.screenrecorder.settings.SettingsModule.CameraConfig;
import app.screenrecorder.widgets.OverlayWidget;

import com.google.android.cameraview.CameraView;

final class CameraOverlay extends OverlayWidget {

  CameraController session;

  CameraConfig settings;

  /**
   * Zero until createView runs, so getWidth and getHeight report 0 before the view exists.
   */
  private int overlaySize;

  @Override
  protected final int getWidth() {
    return overlaySize;
  }

  @Override
  protected final int getHeight() {
    return overlaySize;
  }

  @Override
  protected final View createView(Context context) {
    final CameraView cameraView = (CameraView) View.inflate(context, R.layout.view_overlay_camera, null);
    session.setView(cameraView).applySettings(settings);
    // The overlay is square, with both sides taken from the configured size value.
    overlaySize = settings.size;
    return cameraView;
  }

  @Override
  public final void attach(Service service) {
    super.attach(service);
    session.startCamera();
  }


  @Override
  public final void detach() {
    session.stopCamera();
    super.detach();
  }

}
