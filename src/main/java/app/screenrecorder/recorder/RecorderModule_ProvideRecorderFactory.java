/*
 * Produces the Recorder for a session from the context, the recording configuration and the
 * capture settings. get reads all three providers each time and returns a new recorder whose type
 * depends on whether pausing is enabled. RecorderComponentImpl wraps this factory in DoubleCheck,
 * so one recorder is kept per component.
 */
package app.screenrecorder.recorder;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.screenrecorder.setup.RecordingConfig;
import app.screenrecorder.settings.SettingsModule.CaptureConfig;

import javax.inject.Provider;

public final class RecorderModule_ProvideRecorderFactory implements Factory<Recorder> {
  private final RecorderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RecordingConfig> setupProvider;

  private final Provider<CaptureConfig> settingsProvider;

  private RecorderModule_ProvideRecorderFactory(
      RecorderModule module, Provider<Context> contextProvider, Provider<RecordingConfig> setupProvider,
      Provider<CaptureConfig> settingsProvider) {
    // Null arguments are checked only when Java assertions are enabled; otherwise they surface on
    // the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert setupProvider != null;
    this.setupProvider = setupProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Recorder get() {
    Context context = contextProvider.get();
    RecordingConfig setup = setupProvider.get();
    // Encoder-based capture when enabled, otherwise the plain MediaRecorder path
    return Preconditions.checkNotNull(
        settingsProvider.get().pauseEnabled ? new EncodingRecorder(context, setup) : new MediaRecorderCapture(context, setup),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Recorder> create(
      RecorderModule module, Provider<Context> contextProvider, Provider<RecordingConfig> setupProvider,
      Provider<CaptureConfig> settingsProvider) {
    return new RecorderModule_ProvideRecorderFactory(module, contextProvider, setupProvider, settingsProvider);
  }
}
