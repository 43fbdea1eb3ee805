// Stand-in for support-v4 NotificationCompat under its plain name (older tree): its Builder is android.support.v4.a.aa's Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public class NotificationCompat {
    public static class Builder extends android.support.v4.a.aa.d {
        public Builder(Context context) {
            super(context, (byte) 0);
        }

        public Builder setContentTitle(CharSequence title) {
            a(title);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            a(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            g = icon;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            b(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            d = intent;
            return this;
        }

        /** setContent */
        public Builder a(RemoteViews views) {
            M.contentView = views;
            return this;
        }

        public Notification build() {
            return a();
        }
    }
}
