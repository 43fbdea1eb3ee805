package ab.screenrecorder.theme;

import android.support.v7.app.e;

/**
 * Every call is delegated to a styler that also enables the home/up button.
 */
public final class ActionBarStylerDelegate extends PrimaryColorActionBarStyler {
  private final PrimaryColorActionBarStyler delegate = new HomeUpActionBarStyler();

  @Override public void applyPrimaryColor(e activity) {
    this.delegate.applyPrimaryColor(activity);
  }

  private static final class HomeUpActionBarStyler extends PrimaryColorActionBarStyler {
    @Override public void applyPrimaryColor(e activity) {
      // The primary color is applied first, then home-up.
      super.applyPrimaryColor(activity);
      android.support.v7.app.a_2 actionBar = activity.g().a();
      if (actionBar != null) {
        actionBar.a(true);
      }
    }
  }
}
