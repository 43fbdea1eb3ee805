package app.screenrecorder.ui.mainmenu;

/**
 * Marker interface.
 */
interface MainMenuMarker {
}
