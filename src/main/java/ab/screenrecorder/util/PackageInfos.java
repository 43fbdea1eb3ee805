package ab.screenrecorder.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInfos {

    /**
     * Returns app version name
     * @param context current context
     * @return version name. Null on failure.
     */
    public static String getVersionName(final Context context) {
        final String packageName = context.getPackageName();
        try {
            // Flags 0 requests only basic info, enough for the version name.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        // Reached only when this app's own package lookup fails.
        return null;
    }

    /**
     * Returns true if the specified {@code packageName} is installed on
     * the device.
     * @param context current context
     * @param packageName name of the package
     * @return {@code true} if the {@code packageName} package is installed,
     * {@code false} otherwise.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        //check if package exists
        try {
            // The lookup throwing NameNotFoundException is the only not-installed signal; the
            // returned info is unused.
            context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            //ignore the exception
        }
        //package not found
        return false;
    }
}
