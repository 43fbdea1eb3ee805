/*
 * Fills the two package-private fields of a DeviceCheck, asking one provider per field each time
 * injectMembers runs. The constructor is private, so instances come only from create().
 */
package app.screenrecorder.setup.ui;

import app.screenrecorder.setup.MediaProjectionHolder;
import app.screenrecorder.setup.SupportedConfigFinder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceCheckMembersInjector implements MembersInjector<DeviceCheck> {
  private final Provider<SupportedConfigFinder> configFinderProvider;
  private final Provider<MediaProjectionHolder> mediaProjectionHolderProvider;

  private DeviceCheckMembersInjector(Provider<SupportedConfigFinder> configFinderProvider, Provider<MediaProjectionHolder> mediaProjectionHolderProvider) {
    // These assertions run only when assertions are enabled; with them off, a null provider shows
    // up as an exception inside injectMembers.
    assert configFinderProvider != null;
    this.configFinderProvider = configFinderProvider;
    assert mediaProjectionHolderProvider != null;
    this.mediaProjectionHolderProvider = mediaProjectionHolderProvider;
  }

  public static MembersInjector<DeviceCheck> create(Provider<SupportedConfigFinder> configFinderProvider, Provider<MediaProjectionHolder> mediaProjectionHolderProvider) {
    return new DeviceCheckMembersInjector(configFinderProvider, mediaProjectionHolderProvider);
  }

  @Override
  public void injectMembers(DeviceCheck instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The providers are asked again on every call, so whether repeated injections share objects
      // depends on how they are scoped.
      instance.configFinder = configFinderProvider.get();
      instance.mediaProjectionHolder = mediaProjectionHolderProvider.get();
    }
  }
}
