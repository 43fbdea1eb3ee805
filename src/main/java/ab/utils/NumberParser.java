package ab.utils;

/**
 * Parses numbers from preference strings, falling back to a default on null or bad input.
 */
public final class NumberParser {

  public static int parseOrDefault(String value, int defaultValue) {
    try {
      // Spaces are trimmed first, so " 42 " gives 42; an out-of-range "3000000000" falls back to
      // the default.
      return Integer.parseInt(value.trim());
    } catch (NullPointerException | NumberFormatException e) {
      return defaultValue;
    }
  }

  public static long parseOrDefault(String value, long defaultValue) {
    try {
      return Long.parseLong(value.trim());
    } catch (NullPointerException | NumberFormatException e) {
      return defaultValue;
    }
  }
}
