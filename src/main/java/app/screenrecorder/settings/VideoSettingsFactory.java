/*
 * Builds a SettingsModule.CaptureConfig for video capture from shared preferences: pause support,
 * size percentage, output directory, orientation and audio recording. Each get() also makes sure
 * the output directory exists, creating it with mkdirs() when absent, so every call may touch the
 * file system. A new config is built per call.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.main.RecordAudioPreference;
import ab.screenrecorder.settings.ui.preferences.video.PauseRecordingPreference;
import ab.screenrecorder.settings.ui.preferences.video.VideoOrientationPreference;
import ab.screenrecorder.util.RecorderSettings;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;
import timber.log.Timber;

public final class VideoSettingsFactory implements Factory<SettingsModule.CaptureConfig> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private VideoSettingsFactory(SettingsModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsModule.CaptureConfig get() {
    Context context = contextProvider.get();
    SharedPreferences preferences = preferencesProvider.get();
    String sizeKey = context.getString(R.string.pref_video_size_percentage);
    String defaultSize = context.getString(R.string.value_100);
    // The percentage is stored as a string. The resource default is parsed with Integer.parseInt
    // before the call, so a non-numeric default would throw NumberFormatException even when a
    // stored value exists.
    int videoSizePercentage = NumberParser.parseOrDefault(preferences.getString(sizeKey, defaultSize),
        Integer.parseInt(defaultSize));
    // With no stored location, RecorderSettings.getSaveDirectory() supplies the path; a stored
    // string takes precedence.
    String saveLocation = preferences.getString(context.getString(R.string.pref_save_location),
        RecorderSettings.getSaveDirectory());
    File file = new File(saveLocation);
    // exists() is checked first because mkdirs() returns false for a directory that is already
    // there. A failure is only logged: the File still goes into the config, so it may name a
    // directory that does not exist.
    if (!file.exists() && !file.mkdirs()) {
      Timber.e("Failed to create dir=%s", file.getAbsolutePath());
    }
    return Preconditions.checkNotNull(
        new SettingsModule.CaptureConfig(PauseRecordingPreference.isPauseRecordingEnabled(preferences),
            videoSizePercentage, file, VideoOrientationPreference.getOrientation(preferences),
            RecordAudioPreference.isRecordAudioEnabled(preferences)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsModule.CaptureConfig> create(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new VideoSettingsFactory(module, contextProvider, preferencesProvider);
  }
}
