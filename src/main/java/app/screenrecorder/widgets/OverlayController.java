/*
 * Lifecycle contract for views shown from a Service: attach, detach and destroy.
 */
package app.screenrecorder.widgets;

import android.app.Service;

public interface OverlayController {
    void attach(Service service);

    void destroy();

    void detach();
}
