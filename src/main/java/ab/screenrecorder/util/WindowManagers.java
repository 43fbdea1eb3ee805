/*
 * Returns the context's window manager service, cast from the Object that getSystemService
 * returns.
 */
package ab.screenrecorder.util;

import android.content.Context;
import android.view.WindowManager;

public final class WindowManagers {

    public static WindowManager getWindowManager(final Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
