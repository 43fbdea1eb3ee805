// Stand-in for Timber timber.log.Timber: static logging facade, written to android.util.Log (a = debug, a with Throwable = warn, b = error).
package c.a;

import android.util.Log;

public class a_2 {
    private static final String TAG = "Timber";

    private static String format(String message, Object... args) {
        return (message == null || args == null || args.length == 0) ? message : String.format(message, args);
    }

    public static void a(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void a(Throwable t, String message, Object... args) {
        Log.w(TAG, format(message, args), t);
    }

    public static void a(Throwable t) {
        Log.w(TAG, t);
    }

    public static void b(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void b(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    public static void b(Throwable t) {
        Log.e(TAG, "", t);
    }
}
