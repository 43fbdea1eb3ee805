/*
 * Holds one base primary-color styler in a private final field.
 */
package ab.screenrecorder.theme;

public final class StylerHolder {
  private final PrimaryColorActionBarStyler styler = new PrimaryColorActionBarStyler();
}
