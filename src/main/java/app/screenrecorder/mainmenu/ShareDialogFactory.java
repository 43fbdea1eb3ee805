/*
 * Produces ShareDialog objects for the navigator. Each get() constructs a new dialog with the
 * tracker that analyticsProvider returns at that moment. The component does not wrap this factory
 * in DoubleCheck, so each navigator injection receives its own dialog sharing the scoped tracker.
 */
package app.screenrecorder.mainmenu;

import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareDialogFactory implements Factory<ShareDialog> {
  private final MainMenuModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private ShareDialogFactory(
      MainMenuModule module, Provider<AnalyticsTracker> analyticsProvider) {
    // The asserts run only under -ea, so a null argument otherwise passes unchecked.
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ShareDialog get() {
    AnalyticsTracker analytics = analyticsProvider.get();
    return Preconditions.checkNotNull(
        new ShareDialog(analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareDialog> create(
      MainMenuModule module, Provider<AnalyticsTracker> analyticsProvider) {
    return new ShareDialogFactory(module, analyticsProvider);
  }
}
