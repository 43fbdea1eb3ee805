/*
 * Produces FileSortHelper instances for the component. get() takes the current AnalyticsTracker
 * from its provider and passes it to a new helper. The component wraps this factory in
 * DoubleCheck, so the helper is built once per component and keeps the tracker it received then.
 */
package app.screenrecorder.mainmenu;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.mainmenu.ui.fragments.FileSortHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentFactory implements Factory<FileSortHelper> {
  private final MainMenuModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private MenuFragmentFactory(
      MainMenuModule module, Provider<AnalyticsTracker> analyticsProvider) {
    // The asserts take effect only under -ea; create passes its arguments straight through.
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FileSortHelper get() {
    // The tracker is fetched at get() time, not when the factory is created.
    AnalyticsTracker analytics = analyticsProvider.get();
    return Preconditions.checkNotNull(
        new FileSortHelper(analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileSortHelper> create(
      MainMenuModule module, Provider<AnalyticsTracker> analyticsProvider) {
    return new MenuFragmentFactory(module, analyticsProvider);
  }
}
