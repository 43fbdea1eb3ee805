/*
 * Empty class with no members; the factories only store it.
 */
package ab.screenrecorder.storage;

public final class StorageModule {
}
