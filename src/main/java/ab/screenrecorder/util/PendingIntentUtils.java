package ab.screenrecorder.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntentUtils {

    /**
     * Shared static counter that is not synchronized; it wraps past Integer.MAX_VALUE to negative
     * values.
     */
    private static int requestCode = 0;

    /**
     * Creates a pending intent that launches a service, using a new request code on each call.
     * @param context current context
     * @param intent the intent to launch
     * @return pending intent that starts the service
     */
    public static PendingIntent createServicePendingIntent(final Context context, final Intent intent) {
        // Distinct request codes keep each pending intent apart; FLAG_CANCEL_CURRENT only cancels
        // an earlier one with the same code and a matching intent.
        return PendingIntent.getService(
                context,
                requestCode++,
                intent,
                //cancel old intent and create new
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
