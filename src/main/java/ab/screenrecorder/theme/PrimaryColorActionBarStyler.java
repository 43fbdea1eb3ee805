/*
 * Paints an AppCompat activity's support action bar with the app's primary color resource and does
 * nothing when there is no support action bar. Subclasses add behaviour by overriding
 * applyPrimaryColor and calling super.
 */
package ab.screenrecorder.theme;

import ab.screenrecorder.R;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class PrimaryColorActionBarStyler {
  public void applyPrimaryColor(AppCompatActivity activity) {
    ActionBar actionBar = activity.getDelegate().getSupportActionBar();
    if (actionBar != null) {
      actionBar.setBackgroundDrawable(
          new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimary)));
    }
  }
}
