/*
 * Dagger members injector for MainMenuService: create stores three providers, and each
 * injectMembers call pulls one value from every provider and writes it into the service's fields.
 */
package app.screenrecorder.mainmenu.services;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.notification.ThumbnailNotifier;
import app.screenrecorder.ads.AdsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuService_MembersInjector implements MembersInjector<MainMenuService> {
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<ThumbnailNotifier> notificationProvider;

  private final Provider<AdsProvider> adProvider;

  private MainMenuService_MembersInjector(Provider<AnalyticsTracker> trackerProvider,
      Provider<ThumbnailNotifier> notificationProvider, Provider<AdsProvider> adProvider) {
    // These asserts only run with Java assertions enabled. Otherwise a null provider is accepted
    // here and fails later, on get inside injectMembers.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
    assert adProvider != null;
    this.adProvider = adProvider;
  }

  public static MembersInjector<MainMenuService> create(
      Provider<AnalyticsTracker> trackerProvider, Provider<ThumbnailNotifier> notificationProvider,
      Provider<AdsProvider> adProvider) {
    return new MainMenuService_MembersInjector(trackerProvider, notificationProvider,
        adProvider);
  }

  @Override
  public final void injectMembers(MainMenuService instance) {
    // A null service fails fast with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = trackerProvider.get();
    instance.thumbnailNotifier = notificationProvider.get();
    instance.adProvider = adProvider.get();
  }
}
