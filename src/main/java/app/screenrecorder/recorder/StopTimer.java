/*
 * Counts down to an automatic stop, showing the remaining time in a notification. Each run of
 * updateTask refreshes the notification, then either decrements the count or, at zero, cancels and
 * calls the listener on the main thread. cancel shuts down the executor if set, recycles the large
 * icon and removes the notification.
 */
package app.screenrecorder.recorder;

import ab.screenrecorder.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import ab.screenrecorder.util.DurationFormatter;

import timber.log.Timber;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class StopTimer {

  interface StopTimerListener {
    public void onTimerFinished();
  }

  final Context context;

  final StopTimer.StopTimerListener listener;
  final Bitmap icon;
  ScheduledExecutorService executor;
  long remainingSeconds;
  boolean stopped = false;

  final Runnable updateTask = new Runnable() {
    @Override
    public void run() {
      if (!stopped) {
        // Once cancel has recycled the icon, later runs skip the notification, so the recycled
        // bitmap is not handed to it.
        if (!icon.isRecycled()) {
          final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
          final String text = DurationFormatter.formatDuration(remainingSeconds, TimeUnit.SECONDS);
          final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
              .setSmallIcon(R.drawable.ic_timer_value_white_24dp);
          builder.mLargeIcon = icon;
          final NotificationCompat.Builder notificationBuilder = builder
              .setContentTitle(context.getString(R.string.stop_after))
              .setContentText(text)
              .setAutoCancel(false);
          notificationBuilder.mPriority = -2;

          manager.notify(4429324, notificationBuilder.build());
        }

        // The count is shown before it is decremented: starting at 3, runs show 3, 2, 1 and 0, and
        // the fourth run finishes. A start of 0 or less finishes on the first run.
        if (remainingSeconds <= 0) {
          cancel();
          // Posting to the main looper makes onTimerFinished run on the main thread whichever
          // thread runs this task.
          new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
              listener.onTimerFinished();
            }
          });
          Timber.d("Stop timer has finished.");
        } else {
          remainingSeconds--;
        }
      }
    }
  };

  StopTimer(long seconds, Context context, StopTimerListener listener) {
    this.remainingSeconds = seconds;
    // The application context is kept so the timer does not hold on to a possibly shorter-lived
    // context from the caller.
    this.context = context.getApplicationContext();
    this.listener = listener;
    this.icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
  }

  final void cancel() {
    if (executor != null) {
      executor.shutdownNow();
      executor = null;
    }

    if (icon != null && !icon.isRecycled()) {
      icon.recycle();
    }

    NotificationManagerCompat.from(context).cancel(4429324);
  }
}
