// Stand-in for support-v4 NotificationManagerCompat: posts and cancels through the framework NotificationManager.
package android.support.v4.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class ai {
    private final NotificationManager manager;

    protected ai(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** from */
    public static ai a(Context context) {
        return new ai(context);
    }

    /** notify */
    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }

    /** cancel */
    public void a(int id) {
        manager.cancel(id);
    }
}
