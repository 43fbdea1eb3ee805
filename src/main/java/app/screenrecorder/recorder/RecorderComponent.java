/*
 * Declares what the recorder package obtains from its dependency graph. It offers configuration
 * getters and inject methods that fill the dependency fields of a service, an activity and three
 * overlay types. RecorderComponentImpl implements each method by calling its matching provider or
 * members injector.
 */
package app.screenrecorder.recorder;

import app.screenrecorder.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import app.screenrecorder.settings.SettingsModule.CameraConfig;
import app.screenrecorder.settings.SettingsModule.ConfigPair;
import app.screenrecorder.settings.SettingsModule.CountdownConfig;
import app.screenrecorder.settings.SettingsModule.MagicButtonConfig;
import app.screenrecorder.settings.SettingsModule.OverlayImageConfig;
import app.screenrecorder.settings.SettingsModule.TextConfig;
import app.screenrecorder.widgets.ImageOverlay;
import app.screenrecorder.widgets.TextOverlay;

public interface RecorderComponent {

  CameraConfig getCameraConfig();

  boolean isShowDurationEnabled();

  ConfigPair getStopSettings();

  TextConfig getTextConfig();

  OverlayImageConfig getOverlayImageConfig();

  MagicButtonConfig getMagicButtonConfig();

  CountdownConfig getCountdownConfig();

  void injectTelecineService(TelecineService service);

  /**
   * Must run before the overlay builds its view, since createView reads the injected session and
   * settings.
   */
  void injectCameraOverlay(CameraOverlay cameraOverlay);

  void injectErrorActivity(PauseableRecoderErrorHandlerActivity pauseableRecoderErrorHandlerActivity);

  void injectImageOverlay(ImageOverlay imageOverlay);

  void injectTextOverlay(TextOverlay textOverlay);
}
