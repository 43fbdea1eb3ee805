// Stand-in for support-v4 NotificationCompat: Builder, Action and the BigPicture/BigText styles, building real framework Notifications.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

public class NotificationCompat {
    /** Its public fields are the builder's state as the callers set it. */
    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence text;
        Style style;
        final List<Action> actions = new ArrayList<>();
        public PendingIntent mContentIntent;
        public Bitmap mLargeIcon;
        public int mPriority;
        public boolean mShowWhen = true;
        public int mColor;
        /** the template notification: when, icon, flags, vibrate, contentView ... are copied onto the built one */
        public Notification mNotification = new Notification();

        public Builder(Context context) {
            this.context = context;
            mNotification.when = System.currentTimeMillis();
        }

        public Builder setSmallIcon(int icon) {
            mNotification.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setWhen(long when) {
            mNotification.when = when;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            if (autoCancel) {
                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                mNotification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
            return this;
        }

        public Builder addAction(Action action) {
            actions.add(action);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            mLargeIcon = icon;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public Builder setContent(RemoteViews views) {
            mNotification.contentView = views;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context)
                .setWhen(mNotification.when)
                .setShowWhen(mShowWhen)
                .setSmallIcon(mNotification.icon)
                .setLargeIcon(mLargeIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(mContentIntent)
                .setPriority(mPriority)
                .setColor(mColor)
                .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            for (Action action : actions) {
                // Actions use the framework's icon, title and intent form only; the library's
                // Action can also carry extras and remote inputs.
                builder.addAction(action.icon, action.title, action.intent);
            }
            if (style != null) {
                builder.setStyle(style.build());
            }
            // Of the template only when, icon, flags, contentView and vibrate are used; sound,
            // defaults, lights, ticker and deleteIntent set on mNotification are dropped, where
            // the library copies them onto the result.
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            if (mNotification.contentView != null) {
                notification.contentView = mNotification.contentView;
            }
            if (mNotification.vibrate != null) {
                notification.vibrate = mNotification.vibrate;
            }
            return notification;
        }
    }

    public static class Action {
        final int icon;
        final CharSequence title;
        final PendingIntent intent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }

    public abstract static class Style {
        abstract Notification.Style build();
    }

    public static class BigPictureStyle extends Style {
        /** bigPicture */
        public Bitmap a;
        CharSequence bigContentTitle;
        CharSequence summaryText;

        public BigPictureStyle setBigContentTitle(CharSequence title) {
            bigContentTitle = title;
            return this;
        }

        public BigPictureStyle setSummaryText(CharSequence text) {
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

    public static class BigTextStyle extends Style {
        CharSequence bigText;

        public BigTextStyle bigText(CharSequence text) {
            bigText = text;
            return this;
        }

        @Override Notification.Style build() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }
}
