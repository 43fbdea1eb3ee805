// Stand-in for support-v4 NotificationManagerCompat under the older tree's obfuscated name: cancels through the framework NotificationManager.
package android.support.v4.app;

import android.app.NotificationManager;
import android.content.Context;

public class am {
    private final NotificationManager manager;

    private am(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** from */
    public static am a(Context context) {
        return new am(context);
    }

    /** cancel */
    public void a(int id) {
        manager.cancel(id);
    }
}
