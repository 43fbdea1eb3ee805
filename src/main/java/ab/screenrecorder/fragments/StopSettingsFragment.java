/*
 * Builds the stop-recording settings screen from an XML preference resource and sends change
 * events for its stop options to one presenter. The presenter has its dependencies injected
 * through a settings component before it is used, then it logs a screen-view event. Preferences
 * are loaded and listeners attached only after that, since findPreference finds nothing until
 * addPreferencesFromResource has run.
 */
package ab.screenrecorder.fragments;

import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.DaggerSettingsComponent;
import ab.screenrecorder.settings.ui.preferences.stop.inject.StopPreferencePresenter;
import app.screenrecorder.views.PreferenceHost;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

public final class StopSettingsFragment extends PreferenceFragment implements PreferenceHost {
  /**
   * Resolves the string resource to its key and looks up the preference stored under that key.
   */
  @Override public Preference findPreferenceByRes(int stringRes) {
    return findPreference(getString(stringRes));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    StopPreferencePresenter presenter = new StopPreferencePresenter(this);

    DaggerSettingsComponent.builder()
        .appModule(new AppModule(getActivity()))
        .build()
        .inject(presenter);
    // analytics is read right after injection, so it has to be filled by the inject call above or
    // this line throws NullPointerException.
    presenter.analytics.logContentClick("screen", "stop_settings");

    addPreferencesFromResource(R.xml.settings_stop);
    Preference stopByTime = findPreference(getString(R.string.pref_stop_by_time));
    stopByTime.setOnPreferenceChangeListener(presenter);

    Preference stopTimerValue = findPreference(getString(R.string.pref_stop_timer_value));
    // The timer preference's existing listener is captured before it is replaced. The wrapper
    // calls it first and runs the presenter only if it accepts the value, so the change is saved
    // only when both return true.
    final Preference.OnPreferenceChangeListener timerListener = stopTimerValue.getOnPreferenceChangeListener();
    stopTimerValue.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        return timerListener.onPreferenceChange(preference, newValue) && presenter.onPreferenceChange(preference, newValue);
      }
    });

    // This key and shake_sensitivity are looked up by literal string rather than by resource, so
    // they must match the keys in the XML exactly.
    Preference stopOnScreenOff = findPreference("stop_on_screen_off");
    stopOnScreenOff.setOnPreferenceChangeListener(presenter);

    Preference stopByShake = findPreference(getString(R.string.pref_stop_by_shake));
    stopByShake.setOnPreferenceChangeListener(presenter);

    Preference shakeSensitivity = findPreference("shake_sensitivity");
    shakeSensitivity.setOnPreferenceChangeListener(presenter);
  }
}
