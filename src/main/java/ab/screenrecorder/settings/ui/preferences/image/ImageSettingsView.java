/*
 * Empty interface the image settings fragment implements so the presenter can reference it.
 */
package ab.screenrecorder.settings.ui.preferences.image;

interface ImageSettingsView {
}
