/*
 * Checks that the delete action from a recording notification, sent as a broadcast, removes the
 * notification and the video file it points at.
 */
package app.screenrecorder.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {
  @Test
  public void deleteActionCancelsNotificationAndDeletesVideo() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File video = new File(app.getExternalFilesDir(null), "ABScreenRecorder_1.mp4");
    assertTrue(video.createNewFile());
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The id posted here is the one the final assertion expects the delete receiver to cancel.
    nm.notify(23423, new Notification.Builder(app).setSmallIcon(android.R.drawable.ic_media_play).build());

    PendingIntent delete = PendingIntent.getBroadcast(app, 0,
        DeleteVideoActionReceiver.createDeleteIntent(app, Uri.fromFile(video)), PendingIntent.FLAG_UPDATE_CURRENT);
    delete.send();
    // Polls for up to 200 rounds of 10 ms, about 2 s, running main-looper work each round, because
    // the file may be deleted after `send()` has returned.
    for (int i = 0; i < 200 && video.exists(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertNull(shadowOf(nm).getNotification(23423));
    assertFalse(video.exists());
  }
}
