// Stand-in for support-v4 NotificationManagerCompat under its plain name: the same as android.support.v4.a.ai.
package android.support.v4.app;

import android.content.Context;

public class NotificationManagerCompat extends android.support.v4.a.ai {
    private NotificationManagerCompat(Context context) {
        super(context);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void cancel(int id) {
        a(id);
    }
}
