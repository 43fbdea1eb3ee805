/*
 * Keeps the application context of whatever context it is given, not the given context itself.
 */
package app.screenrecorder.notification;

import android.content.Context;

/**
 * A simple application context wrapper
 *
 */
public final class AppContext {
    public final Context context;

    AppContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
