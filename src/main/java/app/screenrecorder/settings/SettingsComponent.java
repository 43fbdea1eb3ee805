/*
 * Declares the injection entry points for the settings screens, one overload per target type, each
 * filling that target's injected fields.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.settings.ui.preferences.camera.activities.CameraSettingsPresenter;
import ab.screenrecorder.settings.ui.preferences.image.ImageSettingsPresenter;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.SettingsChangeHandler;
import ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings.ImageOverlayState;
import ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay.TextOverlayPresenter;
import ab.screenrecorder.settings.ui.preferences.stop.inject.StopPreferencePresenter;
import ab.screenrecorder.settings.ui.preferences.video.fragment.VideoSettingsPresenter;

public interface SettingsComponent {

    /**
     * This presenter and the one below share a simple name but live in different packages, so the
     * first is written fully qualified. The overload is chosen by the argument's static type.
     */
    void inject(ab.screenrecorder.settings.ui.preferences.camera.settings.CameraSettingsPresenter target);

    void inject(CameraSettingsPresenter target);

    void inject(ImageSettingsPresenter target);

    void inject(SettingsChangeHandler target);

    void inject(ImageOverlayState target);

    void inject(TextOverlayPresenter target);

    void inject(StopPreferencePresenter target);

    void inject(VideoSettingsPresenter target);
}
