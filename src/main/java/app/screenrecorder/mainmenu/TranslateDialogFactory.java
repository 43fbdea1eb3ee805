/*
 * Produces TranslateDialog objects for the navigator. Each get() constructs a new dialog with the
 * tracker that analyticsProvider returns at that moment. Because the component leaves this factory
 * unscoped, every navigator injection gets a separate dialog, while the tracker inside stays the
 * component's single scoped instance.
 */
package app.screenrecorder.mainmenu;

import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.mainmenu.ui.dialogs.TranslateDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranslateDialogFactory implements Factory<TranslateDialog> {
  private final MainMenuModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private TranslateDialogFactory(
      MainMenuModule module, Provider<AnalyticsTracker> analyticsProvider) {
    // The asserts run only under -ea, so a null argument otherwise passes unchecked.
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TranslateDialog get() {
    AnalyticsTracker analytics = analyticsProvider.get();
    return Preconditions.checkNotNull(
        new TranslateDialog(analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TranslateDialog> create(
      MainMenuModule module, Provider<AnalyticsTracker> analyticsProvider) {
    return new TranslateDialogFactory(module, analyticsProvider);
  }
}
