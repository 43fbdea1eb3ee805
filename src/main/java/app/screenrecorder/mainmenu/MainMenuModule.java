/*
 * An empty module; the component builder creates it when none is given and hands it to the
 * main-menu factories.
 */
package app.screenrecorder.mainmenu;

final class MainMenuModule {}
