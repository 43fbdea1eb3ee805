/*
 * Exposes the two objects DeleteVideoActionReceiver needs: the delete-task factory and the
 * tracker.
 */
package app.screenrecorder.notification;

import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.task.DeleteUriTask;

public interface NotificationComponent {
    DeleteUriTask.DeleteUriTaskFactory deleteTask();

    AnalyticsTracker tracker();
}
