// Stand-in for support-v4 NotificationManagerCompat: posts and cancels through the framework NotificationManager.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
