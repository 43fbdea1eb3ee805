/*
 * Empty class; its instances carry no state or behaviour.
 */
package ab.screenrecorder.storage;

final class StorageHolder {
}
