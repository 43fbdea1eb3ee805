// Stand-in for Timber timber.log.Timber: static logging facade, written to android.util.Log.
package timber.log;

import android.util.Log;

/**
 * Every call goes straight to android.util.Log under the tag Timber, while the library logs
 * nothing until a tree is planted.
 */
public class Timber {
    private static final String TAG = "Timber";

    private static String format(String message, Object... args) {
        return (message == null || args == null || args.length == 0) ? message : String.format(message, args);
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void w(Throwable t, String message, Object... args) {
        Log.w(TAG, format(message, args), t);
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }
}
