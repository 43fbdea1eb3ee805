// Stand-in for support-v4 NotificationCompat: Builder d, Action a_2 and the BigPicture/BigText styles, building real framework Notifications.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class aa {
    /** NotificationCompat.Builder; its public fields are the builder's state as the callers set it. */
    public static class d {
        final Context context;
        CharSequence title;
        CharSequence text;
        Style style;
        final List<a_2> actions = new ArrayList<>();
        /** contentIntent */
        public PendingIntent d;
        /** largeIcon */
        public Bitmap g;
        /** priority */
        public int j;
        /** showWhen */
        public boolean k = true;
        /** color */
        public int B;
        /** the template notification: when, icon, flags, vibrate, contentView ... are copied onto the built one */
        public Notification M = new Notification();

        public d(Context context, byte unused) {
            this.context = context;
            M.when = System.currentTimeMillis();
        }

        /** setSmallIcon */
        public d a(int icon) {
            M.icon = icon;
            return this;
        }

        /** setContentTitle */
        public d a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setContentText */
        public d b(CharSequence text) {
            this.text = text;
            return this;
        }

        /** setWhen */
        public d a(long when) {
            M.when = when;
            return this;
        }

        /** setAutoCancel */
        public d a(boolean autoCancel) {
            if (autoCancel) {
                M.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                M.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
            return this;
        }

        /** addAction */
        public d a(a_2 action) {
            actions.add(action);
            return this;
        }

        /** setStyle */
        public d a(Style style) {
            this.style = style;
            return this;
        }

        /** build */
        @SuppressWarnings("deprecation")
        public Notification a() {
            Notification.Builder builder = new Notification.Builder(context)
                .setWhen(M.when)
                .setShowWhen(k)
                .setSmallIcon(M.icon)
                .setLargeIcon(g)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(d)
                .setPriority(j)
                .setColor(B)
                .setAutoCancel((M.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            for (a_2 action : actions) {
                builder.addAction(action.icon, action.title, action.intent);
            }
            if (style != null) {
                builder.setStyle(style.build());
            }
            Notification notification = builder.build();
            notification.flags |= M.flags;
            if (M.contentView != null) {
                notification.contentView = M.contentView;
            }
            if (M.vibrate != null) {
                notification.vibrate = M.vibrate;
            }
            return notification;
        }
    }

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

    /** NotificationCompat.Style */
    public abstract static class Style {
        abstract Notification.Style build();
    }

    /** NotificationCompat.BigPictureStyle */
    public static class b_2 extends Style {
        /** bigPicture */
        public Bitmap a;
        CharSequence bigContentTitle;
        CharSequence summaryText;

        /** setBigContentTitle */
        public b_2 a(CharSequence title) {
            bigContentTitle = title;
            return this;
        }

        /** setSummaryText */
        public b_2 b(CharSequence text) {
            summaryText = text;
            return this;
        }

        @Override Notification.Style build() {
            return new Notification.BigPictureStyle()
                .bigPicture(a)
                .setBigContentTitle(bigContentTitle)
                .setSummaryText(summaryText);
        }
    }

    /** NotificationCompat.BigTextStyle */
    public static class c_2 extends Style {
        CharSequence bigText;

        /** bigText */
        public c_2 a(CharSequence text) {
            bigText = text;
            return this;
        }

        @Override Notification.Style build() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }
}
