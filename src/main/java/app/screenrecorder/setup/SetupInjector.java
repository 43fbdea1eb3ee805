/*
 * Declares the single injection entry point through which DeviceCheck receives its dependencies.
 */
package app.screenrecorder.setup;

import app.screenrecorder.setup.ui.DeviceCheck;

public interface SetupInjector {
    void inject(DeviceCheck deviceCheck);
}
