/*
 * Deletes a uri through the application context's ContentResolver, reporting true only when
 * exactly one row goes.
 */
package ab.screenrecorder.storage;

import android.content.Context;
import android.net.Uri;

import common.log.Logger;

abstract class UriDeleter {

    final Context context;

    UriDeleter(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Exceptions are logged, leaving count 0 and the result false.
     */
    final boolean delete(Uri uri) {
        int count = 0;
        try {
            //delete
            count = this.context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            Logger.error(e);
        }
        return count == 1;
    }
}
