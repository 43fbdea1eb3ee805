package ab.screenrecorder.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import common.log.Logger;

public final class PlayServices {

    /**
     * Checks if google play services is available on the device
     * @param context current context
     * @return true if google play services is available
     */
    public static boolean isAvailable(final Context context) {
        try {
            // Any status other than SUCCESS, including one that needs an update, counts as not
            // available.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            // Exceptions from the check are logged and reported as not available.
            Logger.error(e);
        }
        return false;
    }
}
