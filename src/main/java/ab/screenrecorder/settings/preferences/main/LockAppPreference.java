/*
 * Switch row that never changes its own state: any toggle opens the store page for a separate
 * app-lock package and tracks an analytics event.
 */
package ab.screenrecorder.settings.preferences.main;

import ab.screenrecorder.util.AppLauncher;

import android.content.Context;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import com.tracking.android.analytics.Analytics;
import com.tracking.android.analytics.AnalyticsEvent;

public class LockAppPreference extends SwitchPreference {

  public LockAppPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  public LockAppPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public LockAppPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public LockAppPreference(Context context) {
    super(context);
    initialize();
  }

  private void initialize() {
    setKey("lock_this_app");
    // Runs on each toggle attempt, in both directions.
    setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String packageName = "com.appstorm.android.tools.applock";
        AppLauncher.openStorePage(preference.getContext(), packageName);
        final Analytics analytics = Analytics.getInstance();
        analytics.track(new AnalyticsEvent("lock_this_app"));
        // false refuses the change, so the switch keeps its old state and nothing is saved under
        // "lock_this_app".
        return false;
      }
    });
  }
}
