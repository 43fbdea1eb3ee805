/*
 * Empty class; DeleteTaskProvider only stores an instance of it.
 */
package ab.screenrecorder.task;

public final class TaskModule {
}
