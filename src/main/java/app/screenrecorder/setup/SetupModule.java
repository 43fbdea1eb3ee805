/*
 * An empty module type that the setup factories receive and that the component builder creates by
 * default.
 */
package app.screenrecorder.setup;

public final class SetupModule {

}
