/*
 * Builds PendingIntents for notification actions: one opens an activity, and the other sends
 * MainMenuService the overlay visibility intent.
 */
package app.screenrecorder.notification;

import app.screenrecorder.mainmenu.services.MainMenuService;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntents {
    PendingIntents() { }

    public static PendingIntent activityIntent(Context context, Intent i) {
        // This changes the caller's intent. With request code 0 and FLAG_UPDATE_CURRENT, a
        // matching existing PendingIntent has its extras replaced instead of a new one being made.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent serviceIntent(Context context, boolean isRecording) {
        Intent intent = MainMenuService.overlayVisibilityIntent(context, isRecording);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
