/*
 * Answers preference changes on the stop-recording settings screen by matching the changed
 * preference's key against fixed keys and string-resource keys, and logs each match to the
 * analytics tracker under its own event name. The return value tells the Android preference
 * framework whether to keep the new value, so only keys matched here are saved.
 */
package ab.screenrecorder.settings.ui.preferences.stop.inject;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.settings.ui.base.PreferenceHolder;
import app.screenrecorder.views.PreferenceHost;

import android.preference.ListPreference;
import android.preference.Preference;

public final class StopPreferencePresenter extends PreferenceHolder implements Preference.OnPreferenceChangeListener {

  /**
   * Assigned from outside after construction. onPreferenceChange uses it for every recognized key,
   * so it must be set before the first change arrives.
   */
  public AnalyticsTracker analytics;

  public StopPreferencePresenter(PreferenceHost view) {
    super(view);
  }

  @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
    String key = preference.getKey();
    boolean eventTracked = true;
    if ("shake_sensitivity".equals(key)) {
      ListPreference list = (ListPreference) preference;
      // Shows the readable entry paired with the chosen value. The value must be one of the list's
      // entry values for the index lookup to land inside the entries array.
      list.setSummary(list.getEntries()[list.findIndexOfValue(newValue.toString())]);
      analytics.logSettingChanged("shake_sensitivity", newValue.toString());
    } else if (preference.getContext().getString(R.string.pref_stop_by_shake).equals(key)) {
      analytics.logSettingChanged("stop_by_shake", newValue.toString());
    } else if ("stop_on_screen_off".equals(key)) {
      analytics.logSettingChanged("stop_on_power_off", newValue.toString());
    } else if (preference.getContext().getString(R.string.pref_stop_by_time).equals(key)) {
      analytics.logSettingChanged("stop_by_time", newValue.toString());
    } else if (preference.getContext().getString(R.string.pref_stop_timer_value).equals(key)) {
      analytics.logSettingChanged("stop_timer_value_secs", newValue.toString());
    } else {
      // Returning false makes the framework reject the change, so any key not matched above is
      // never saved.
      eventTracked = false;
    }
    return eventTracked;
  }
}
