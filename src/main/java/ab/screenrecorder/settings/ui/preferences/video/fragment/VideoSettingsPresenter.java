/*
 * Wires up the video settings screen. attachView inflates the preferences into the fragment and
 * installs change listeners that log each setting to analytics, and a click on the save location
 * opens a folder picker through the view. The fragment must inject analytics before calling
 * attachView. The chosen folder comes back through saveNewLocation, which creates it, stores it
 * under the preference's key, updates the summary and logs it. The view is held weakly, so the
 * presenter alone does not keep the fragment reachable.
 */
package ab.screenrecorder.settings.ui.preferences.video.fragment;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.settings.ui.base.PreferenceHolder;
import ab.screenrecorder.settings.ui.preferences.video.VideoOrientationPreference;
import ab.screenrecorder.settings.ui.preferences.video.VideoSaveLocationPreference;
import ab.screenrecorder.settings.ui.preferences.video.VideoSizesPreference;

import android.content.pm.PackageManager;
import android.preference.Preference;

import java.io.File;
import java.lang.ref.WeakReference;
import timber.log.Timber;

public final class VideoSettingsPresenter extends PreferenceHolder implements Preference.OnPreferenceClickListener {

  /**
   * Package-private so the members injector can assign it. It is null until injected.
   */
  AnalyticsTracker analytics;
  private final WeakReference<VideoSettingsView> viewRef;

  VideoSettingsPresenter(VideoSettingsView view) {
    super(view);
    viewRef = new WeakReference<>(view);
  }
  
  public void attachView(final VideoSettingsFragment fragment) {
    analytics.logContentClick("screen", "video_settings");

    // Must run before any lookup below, because the preferences exist only after inflation.
    fragment.addPreferencesFromResource(R.xml.settings_video);

    Preference recordAudioPref = fragment.findPreference("record_audio");
    // On devices without a microphone the option is removed from the screen. Otherwise its changes
    // are logged.
    if (recordAudioPref.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
      recordAudioPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
          analytics.logSettingChanged("record_audio", newValue.toString());
          return true;
        }
      });
    } else {
      fragment.getPreferenceScreen().removePreference(recordAudioPref);
    }

    final Preference.OnPreferenceChangeListener sizeListener = new Preference.OnPreferenceChangeListener() {
      @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        String trackingLabel = ((VideoSizesPreference) preference).getSizeLabel(newValue.toString());
        analytics.logSettingChanged("video_size", trackingLabel);
        return true;
      }
    };

    Preference videoSizePref = findPreference(R.string.pref_video_size_percentage);
    // Captures the listener that VideoSizesPreference set on itself, which updates the summary, so
    // the wrapper below can chain to it instead of replacing it.
    final Preference.OnPreferenceChangeListener onPreferenceChangeListener = videoSizePref.getOnPreferenceChangeListener();
    // Track the change first, then let the preference's own listener decide the result.
    videoSizePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = sizeListener.onPreferenceChange(preference, newValue);
        return onPreferenceChangeListener != null ? onPreferenceChangeListener.onPreferenceChange(preference, newValue) : result;
      }
    });

    fragment.findPreference("pref_video_orientation").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        VideoOrientationPreference pref = (VideoOrientationPreference) preference;
        final String stringValue = newValue.toString();
        // The new value comes from the list's own entry values, so it is one of "0", "1" or "2".
        // For example, "1" picks the portrait label, which is both shown and logged.
        final int orientationIndex = VideoOrientationPreference.indexOfOrientation(stringValue);

        final String orientationSummary = pref.getOrientationEntries()[orientationIndex];
        pref.setSummary(orientationSummary);
        analytics.logSettingChanged("video_orientation", orientationSummary);
        return true;
      }
    });

    fragment.findPreference("pause_recording").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        analytics.logSettingChanged("pause_recording", newValue.toString());
        return true;
      }
    });

    Preference savePref = findPreference(R.string.pref_save_location);
    savePref.setOnPreferenceClickListener(this);
  }

  /**
   * Returns true only for the save location preference, telling the framework the click was
   * handled. Any other preference returns false.
   */
  @Override public boolean onPreferenceClick(Preference preference) {
    boolean eventTracked = true;
    if (preference.getKey().equals(preference.getContext().getString(R.string.pref_save_location))) {
      VideoSaveLocationPreference saveLocationPref = (VideoSaveLocationPreference) preference;
      File saveLocation = saveLocationPref.getSaveLocation();
      // Browsing starts from the currently resolved folder, which getSaveLocation has just tried
      // to create.
      viewRef.get().showFilePicker(saveLocation);
    } else {
      eventTracked = false;
    }
    return eventTracked;
  }

  void saveNewLocation(VideoSaveLocationPreference preference, String path) {
    File saveLocation = new File(path);
    // mkdirs also returns false when the folder already exists. The failure is therefore only
    // logged at debug level, and the path is stored regardless.
    if (!saveLocation.mkdirs()) {
      Timber.d("mkdirs failed for file=%s", saveLocation);
    }
    // apply() updates the in-memory preferences at once and writes to disk asynchronously. The
    // summary and analytics update without waiting for the write.
    preference.getSharedPreferences().edit().putString(preference.getKey(), path).apply();
    preference.setSummary(path);
    analytics.logSettingChanged("video_save_location", path);
  }

}
