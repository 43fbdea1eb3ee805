package app.screenrecorder.setup.ui;

import app.screenrecorder.setup.MediaProjectionHolder;
import app.screenrecorder.setup.SupportedConfigFinder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceCheckMembersInjector implements MembersInjector<DeviceCheck> {
  private final Provider<SupportedConfigFinder> setupProvider;
  private final Provider<MediaProjectionHolder> setupStatusProvider;

  /**
   * The asserts run only with assertions on; in ordinary runs a null provider fails later, inside
   * injectMembers.
   */
  private DeviceCheckMembersInjector(Provider<SupportedConfigFinder> setupProvider, Provider<MediaProjectionHolder> setupStatusProvider) {
    assert setupProvider != null;
    this.setupProvider = setupProvider;
    assert setupStatusProvider != null;
    this.setupStatusProvider = setupStatusProvider;
  }

  public static MembersInjector<DeviceCheck> create(Provider<SupportedConfigFinder> setupProvider, Provider<MediaProjectionHolder> setupStatusProvider) {
    return new DeviceCheckMembersInjector(setupProvider, setupStatusProvider);
  }

  /**
   * A null instance throws at once; otherwise each field gets a fresh get() from its provider on
   * every call.
   */
  @Override
  public void injectMembers(DeviceCheck instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.deviceSupport = setupProvider.get();
      instance.setupStatus = setupStatusProvider.get();
    }
  }
}
