package ab.screenrecorder.theme;

import ab.screenrecorder.R;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.e;

public class PrimaryColorActionBarStyler {
  public void applyPrimaryColor(e activity) {
    // Some activities have no action bar, so null is skipped.
    android.support.v7.app.a_2 actionBar = activity.g().a();
    if (actionBar != null) {
      actionBar.a(
          new ColorDrawable(android.support.v4.b.b_2.c(activity, R.color.colorPrimary)));
    }
  }
}
