/*
 * Colors the action bar with the primary color and also turns on its home-as-up arrow, by
 * forwarding to a nested styler that builds on the base coloring.
 */
package ab.screenrecorder.theme;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public final class ActionBarStylerDelegate extends PrimaryColorActionBarStyler {
  private final PrimaryColorActionBarStyler delegate = new HomeUpActionBarStyler();

  @Override public void applyPrimaryColor(AppCompatActivity activity) {
    this.delegate.applyPrimaryColor(activity);
  }

  private static final class HomeUpActionBarStyler extends PrimaryColorActionBarStyler {
    @Override public void applyPrimaryColor(AppCompatActivity activity) {
      super.applyPrimaryColor(activity);
      ActionBar actionBar = activity.getDelegate().getSupportActionBar();
      // Activities without a support action bar are skipped, after the inherited coloring has
      // already done the same check.
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
  }
}
