/*
 * Holds no state. The factories here keep an instance but never read it.
 */
package app.screenrecorder.notification;

public final class NotificationModule {
}
