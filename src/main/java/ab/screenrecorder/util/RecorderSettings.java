package ab.screenrecorder.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import common.log.Logger;

import java.io.File;

public final class RecorderSettings {

    /**
     * Computes an absolute path for the directory to save recorded videos
     * @return the absolute path for the {@code outputDirectory}
     */
    public static String getSaveDirectory() {
        // Uses the shared public Movies directory, not app-private storage.
        File outputDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        outputDirectory = new File(outputDirectory, "ABScreenRecorder");
        // A failed mkdirs is only logged; the path is still returned, so later writes may fail.
        if (!outputDirectory.exists()) {
            if (!outputDirectory.mkdirs()) {
                Logger.error("can not create save location directory");
            }
        }
        return outputDirectory.getAbsolutePath();
    }

    /**
     * Enables show touches
     *
     * @param context  current context
     */
    public static void enableShowTouches(final Context context) {
        // 1 turns the touch indicator on; disableShowTouches writes 0.
        putSystemSetting(context, "show_touches", 1);
    }

    /**
     * Put new {@link Settings.System} in a (hopefully) safe way.
     *  @param context current context
     * @param setting setting key to change value
     * @param value to set to
     */
    public static boolean putSystemSetting(final Context context,
                                     final String setting, final int value) {
        //check if package exists
        try {
            // Looks up the app's own package before writing; a missing package skips the write.
            context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            Settings.System.putInt(context.getContentResolver(), setting, value);
            return true;
        } catch(PackageManager.NameNotFoundException nameNotFoundException) {
            Logger.warn(nameNotFoundException, "package does not exist");
        } catch (SecurityException e) {
            // Before API 23 (M) there is no canWrite check, so it is reported as true.
            boolean canWriteSettings = true;
            // From M on, writing system settings needs the user to grant write-settings access.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canWriteSettings = Settings.System.canWrite(context);
            }
            //should not happen
            Logger.error(new RuntimeException("canWriteSettings=" + canWriteSettings, e));
        } catch (RuntimeException e) {
            //we got an exception caused by SecurityException
            if(e.getCause() instanceof SecurityException) {
                Logger.warn(e, "security exception while updating touches setting");
            } else {
                Logger.error(e, "Failed to update touches setting");
            }
        }

        // Every failure path ends here, so false means the setting was not written.
        return false;
    }

    /**
     * Disables show touches
     * @param context current context
     */
    public static void disableShowTouches(final Context context) {
        putSystemSetting(context, "show_touches", 0);
    }
}
