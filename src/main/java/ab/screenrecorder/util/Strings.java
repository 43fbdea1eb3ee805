package ab.screenrecorder.util;

public final class Strings {

    /**
     * Returns {@code true} if the specified {@code str} is {@code null} or
     * empty
     */
    public static boolean isNullOrEmpty(final String str) {
        // A blank string of spaces is not empty and returns false.
        return str == null || str.isEmpty();
    }
}
