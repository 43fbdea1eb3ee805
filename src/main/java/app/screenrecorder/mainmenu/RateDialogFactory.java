/*
 * Produces RateDialog objects for the navigator. Each get() builds a new dialog with the tracker
 * that analyticsProvider returns at that moment. The component leaves this factory unscoped, so
 * every injection gets a fresh dialog that holds the component's single scoped tracker.
 */
package app.screenrecorder.mainmenu;

import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.mainmenu.ui.dialogs.RateDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RateDialogFactory implements Factory<RateDialog> {
  private final MainMenuModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private RateDialogFactory(
      MainMenuModule module, Provider<AnalyticsTracker> analyticsProvider) {
    // The asserts run only under -ea, so a null argument otherwise passes unchecked.
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RateDialog get() {
    AnalyticsTracker analytics = analyticsProvider.get();
    return Preconditions.checkNotNull(
        new RateDialog(analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RateDialog> create(
      MainMenuModule module, Provider<AnalyticsTracker> analyticsProvider) {
    return new RateDialogFactory(module, analyticsProvider);
  }
}
