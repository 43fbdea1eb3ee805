/*
 * Empty class whose instance CameraProvideFactory.create takes as its argument.
 */
package ab.screenrecorder.camera;

public final class CameraModule {
}
