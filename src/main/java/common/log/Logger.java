/*
 * Sends messages to logcat under one tag. Every method except error(Throwable) runs the message
 * through String.format, so a literal percent sign must be written as two or the call throws.
 */
package common.log;

import android.util.Log;

/**
 * Writes the app's log lines to logcat; messages take String.format arguments.
 */
public final class Logger {
  private static final String TAG = "ScreenRecorder";

  public static void debug(String message, Object... args) {
    Log.d(TAG, String.format(message, args));
  }

  public static void warn(String message, Object... args) {
    Log.w(TAG, String.format(message, args));
  }

  public static void warn(Throwable t, String message, Object... args) {
    Log.w(TAG, String.format(message, args), t);
  }

  public static void error(Throwable t) {
    // The throwable's own getMessage is used as the log text.
    Log.e(TAG, t.getMessage(), t);
  }

  public static void error(String message, Object... args) {
    Log.e(TAG, String.format(message, args));
  }

  public static void error(Throwable t, String message, Object... args) {
    Log.e(TAG, String.format(message, args), t);
  }
}
