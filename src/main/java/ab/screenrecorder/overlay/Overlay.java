package ab.screenrecorder.overlay;

import android.content.Context;

/**
 * An overlay window that can be shown over other apps and hidden again.
 */
public interface Overlay {
    void show(Context context);

    void hide();

    /**
     * Reports the state left by the last show or hide.
     */
    boolean isVisible();
}
