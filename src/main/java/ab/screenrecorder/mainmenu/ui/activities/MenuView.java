package ab.screenrecorder.mainmenu.ui.activities;

/**
 * Marks the screen a MenuNavigator works for.
 */
interface MenuView {
}
