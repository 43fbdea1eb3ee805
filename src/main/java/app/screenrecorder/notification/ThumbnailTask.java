/*
 * Grabs a frame from a video in the background and posts a notification with it under id 23423,
 * which is the id the delete intent from DeleteVideoActionReceiver cancels. The caller supplies
 * the notification builder. onPostExecute adds the picture, posts the notification, then tells the
 * notifier's listener.
 */
package app.screenrecorder.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

public final class ThumbnailTask extends AsyncTask<Uri, Void, Bitmap> {
    final ThumbnailNotifier notifier;
    final Context context;
    final NotificationCompat.Builder builder;
    final String title;
    final String text;

    public ThumbnailTask(ThumbnailNotifier notifier, Context context, NotificationCompat.Builder builder, String title, String text) {
        this.notifier = notifier;
        this.context = context;
        this.builder = builder;
        this.title = title;
        this.text = text;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        // The retriever is shared through the notifier, so its data source is set on every run.
        // Only the first URI is used.
        notifier.retriever.setDataSource(context, uris[0]);
        return notifier.retriever.getFrameAtTime();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // With no frame the notification is posted again without a picture, keeping its actions.
        if (bitmap != null) {
            // crop a centered square out of the frame for the large icon
            int top = 0;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A landscape 1920x1080 frame gives left = (1920-1080)/2 = 420 and a 1080x1080 square,
            // and a portrait 1080x1920 frame gives top = 420. A square frame takes the else branch
            // with both offsets at 0.
            int left;
            if (width > height) {
                left = (width - height) / 2;
                width = height;
            } else {
                top = (height - width) / 2;
                height = width;
                left = 0;
            }
            builder.mLargeIcon = Bitmap.createBitmap(bitmap, left, top, width, height, null, true);
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().setBigContentTitle(title).setSummaryText(text);
            style.a = bitmap;
            builder.setStyle(style);
        }
        // The listener runs after posting, whether or not a frame was found.
        NotificationManagerCompat.from(context).notify(23423, builder.build());
        if (notifier.listener != null) {
            notifier.listener.onDone();
        }
    }
}
