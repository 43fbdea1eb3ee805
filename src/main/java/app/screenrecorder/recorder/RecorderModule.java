/*
 * Holds no state; it only serves as the module argument to the recorder factory.
 */
package app.screenrecorder.recorder;

public final class RecorderModule {
}
