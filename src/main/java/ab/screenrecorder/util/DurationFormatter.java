package ab.screenrecorder.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DurationFormatter {

    /**
     * Formats duration to HH:mm:ss
     * @param duration amount of time expressed in the given {@code unit}
     * @param unit time unit
     * @return String in format %02d:%02d:%02d
     */
    public static String formatDuration(final long duration, final TimeUnit unit){
        // Converting to seconds truncates, so 1999 ms becomes 1 second.
        final long timeInSeconds = TimeUnit.SECONDS.convert(duration, unit);
        // Hours are not capped at 24; 90000 seconds gives "25:00:00".
        final long hours = timeInSeconds / 3600;
        final long minutes = (timeInSeconds % 3600)/60;
        final long seconds = (timeInSeconds % 60);
        // The default locale can change the digits used.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
