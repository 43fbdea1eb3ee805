// Stand-in for support-v4 NotificationCompat under the older tree's obfuscated name: Builder d_2 and Action a_2 over the framework Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class ad {
    private ad() {}

    /** NotificationCompat.Action */
    public static class a_2 {
        final int icon;
        final CharSequence title;
        final PendingIntent intent;

        public a_2(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }

    /** NotificationCompat.Builder */
    public static class d_2 {
        private final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public d_2(Context context) {
            builder = new Notification.Builder(context);
        }

        /** setSmallIcon */
        public d_2 a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setLargeIcon */
        public d_2 a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** setContentTitle */
        public d_2 a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setPriority */
        @SuppressWarnings("deprecation")
        public d_2 b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** addAction */
        @SuppressWarnings("deprecation")
        public d_2 a(a_2 action) {
            builder.addAction(action.icon, action.title, action.intent);
            return this;
        }

        /** build */
        public Notification a() {
            return builder.build();
        }
    }
}
