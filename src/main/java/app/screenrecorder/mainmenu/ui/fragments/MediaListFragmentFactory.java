/*
 * Fills MediaListFragment's ten dependency fields from Dagger providers, one Provider per field.
 * create is the only way to build it and stores the providers. injectMembers calls get() on each
 * provider in turn and writes the result into the package-private field of the same name, so
 * whether a field gets a new or shared instance depends on how its provider is bound.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import app.screenrecorder.ads.AdsProvider;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.mainmenu.ui.dialogs.TextInputDialogs;
import app.screenrecorder.settings.SettingsModule.CaptureConfig;
import ab.screenrecorder.storage.ImageSaver;
import ab.screenrecorder.storage.VideoStore;
import ab.screenrecorder.util.VideoMetadataRetriever;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

public final class MediaListFragmentFactory implements MembersInjector<MediaListFragment> {
  private final Provider<CaptureConfig> settings;
  private final Provider<VideoStore> fileStore;
  private final Provider<VideoMetadataRetriever> metadataRetriever;
  private final Provider<ImageSaver> imageStore;
  private final Provider<File> imageDir;
  private final Provider<Boolean> nativeAdsEnabled;
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<TextInputDialogs> dialogs;
  private final Provider<FileSortHelper> adapterHelper;
  private final Provider<AdsProvider> adConfig;

  /**
   * These asserts run only when Java assertions are enabled; otherwise a null provider is stored
   * and fails later, on its get() call in injectMembers.
   */
  private MediaListFragmentFactory(
      Provider<CaptureConfig> settings,
      Provider<VideoStore> fileStore,
      Provider<VideoMetadataRetriever> metadataRetriever,
      Provider<ImageSaver> imageStore,
      Provider<File> imageDir,
      Provider<Boolean> nativeAdsEnabled,
      Provider<AnalyticsTracker> analytics,
      Provider<TextInputDialogs> dialogs,
      Provider<FileSortHelper> adapterHelper,
      Provider<AdsProvider> adConfig) {
    assert settings != null;
    this.settings = settings;
    assert fileStore != null;
    this.fileStore = fileStore;
    assert metadataRetriever != null;
    this.metadataRetriever = metadataRetriever;
    assert imageStore != null;
    this.imageStore = imageStore;
    assert imageDir != null;
    this.imageDir = imageDir;
    assert nativeAdsEnabled != null;
    this.nativeAdsEnabled = nativeAdsEnabled;
    assert analytics != null;
    this.analytics = analytics;
    assert dialogs != null;
    this.dialogs = dialogs;
    assert adapterHelper != null;
    this.adapterHelper = adapterHelper;
    assert adConfig != null;
    this.adConfig = adConfig;
  }

  /**
   * The constructor is private, so callers obtain the injector through this method, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MediaListFragment> create(
      Provider<CaptureConfig> settings,
      Provider<VideoStore> fileStore,
      Provider<VideoMetadataRetriever> metadataRetriever,
      Provider<ImageSaver> imageStore,
      Provider<File> imageDir,
      Provider<Boolean> nativeAdsEnabled,
      Provider<AnalyticsTracker> analytics,
      Provider<TextInputDialogs> dialogs,
      Provider<FileSortHelper> adapterHelper,
      Provider<AdsProvider> adConfig) {
    return new MediaListFragmentFactory(
        settings,
        fileStore,
        metadataRetriever,
        imageStore,
        imageDir,
        nativeAdsEnabled,
        analytics,
        dialogs,
        adapterHelper,
        adConfig);
  }

  @Override
  public void injectMembers(MediaListFragment mediaListFragment) {
    // A null target is rejected with a message before any provider is called.
    if (mediaListFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order; if a provider throws, the fields before it are already
    // set and the rest stay untouched.
    mediaListFragment.settings = this.settings.get();
    mediaListFragment.fileStore = this.fileStore.get();
    mediaListFragment.metadataRetriever = this.metadataRetriever.get();
    mediaListFragment.imageStore = this.imageStore.get();
    mediaListFragment.imageDir = this.imageDir.get();
    mediaListFragment.nativeAdsEnabled = this.nativeAdsEnabled.get();
    mediaListFragment.analytics = this.analytics.get();
    mediaListFragment.dialogs = this.dialogs.get();
    mediaListFragment.adapterHelper = this.adapterHelper.get();
    mediaListFragment.adConfig = this.adConfig.get();
  }
}
