/*
 * Handles the delete action from the recording notification. It dismisses the notification,
 * deletes the video named by the intent's data URI and logs the deletion. createDeleteIntent
 * builds the intent this receiver expects. onReceive assembles a DaggerNotificationComponent to
 * get the delete task and the tracker.
 */
package app.screenrecorder.notification;

import ab.screenrecorder.analytics.AnalyticsModule;
import app.screenrecorder.application.AppModule;
import ab.screenrecorder.storage.StorageModule;
import ab.screenrecorder.task.TaskModule;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dagger.internal.Preconditions;

public final class DeleteVideoActionReceiver extends BroadcastReceiver {

    /**
     * The id 23423 matches the id ThumbnailTask posts under, so cancelling with it removes
     * that notification.
     */
    public static Intent createDeleteIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, DeleteVideoActionReceiver.class);
        intent.setData(uri);
        intent.putExtra("EXTRA_NOTIFICATION_ID", 23423);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // When the extra is missing, -1 is passed to cancel.
        int notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID", -1);
        nm.cancel(notificationId);

        // AppModule is built from the receiver's context. The other modules get defaults because
        // the component's constructor does not create them.
        DaggerNotificationComponent.Builder builder = DaggerNotificationComponent.builder();
        builder.appModule = Preconditions.checkNotNull(new AppModule(context));
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.storageModule == null) {
            builder.storageModule = new StorageModule();
        }
        if (builder.taskModule == null) {
            builder.taskModule = new TaskModule();
        }
        if (builder.trackerModule == null) {
            builder.trackerModule = new AnalyticsModule();
        }
        final NotificationComponent component = new DaggerNotificationComponent(builder);
        Uri data = intent.getData();
        // The data URI is passed as a one-element array, and the tracker records the source as
        // notification.
        component.deleteTask().createTask().execute(new Uri[]{data});
        component.tracker().logDeleteVideo("notification");
    }
}
