/*
 * Runs each recording lifecycle step (prepare, start, pause, resume, stop) as a template method.
 * The subclass hook runs first; if it returns normally, the matching success callback goes to
 * eventListener. If it throws any Exception, the failure is logged through Timber and the matching
 * error callback is sent instead, so callers never see the exception. eventListener keeps the
 * recording flag current and forwards each event to the external listener when one is set. Context
 * and settings are fixed at construction; the projection intent and result code are supplied later
 * through setters.
 */
package app.screenrecorder.recorder;

import android.content.Context;
import android.content.Intent;

import app.screenrecorder.setup.RecordingConfig;

import java.io.IOException;
import timber.log.Timber;

/**
 * Base recorder that runs each lifecycle step and reports its outcome to a listener.
 */
public abstract class Recorder implements RecorderLifecycle {
  protected final RecordingConfig settings;
  protected Intent intent;
  /**
   * External receiver of lifecycle events. When it is null, events are dropped, but the recording
   * flag is still updated.
   */
  RecorderLifecycle.RecorderListener listener;
  protected final Context context;
  protected int resultCode;
  /**
   * Forwards every callback to listener and is the only place that changes recording. The flag
   * therefore tracks successful starts, stops, pauses and resumes even when nobody is listening.
   */
  private RecorderLifecycle.RecorderListener eventListener = new RecorderLifecycle.RecorderListener() {
    @Override
    public final void onStartError(Throwable e) {
      if (listener != null)
        listener.onStartError(e);
    }

    @Override
    public final void onStopped() {
      // The flag is cleared before the listener runs, so a listener that reads recording already
      // sees the new state.
      recording = false;

      if (listener != null)
        listener.onStopped();
    }

    @Override
    public final void onStopError(Throwable e) {
      if (listener != null)
        listener.onStopError(e);
    }

    @Override
    public final void onPrepared() {
      if (listener != null)
        listener.onPrepared();
    }

    @Override
    public final void onPauseError(Throwable e) {
      if (listener != null)
        listener.onPauseError(e);
    }

    @Override
    public final void onPaused() {
      recording = false;

      if (listener != null)
        listener.onPaused();
    }

    @Override
    public final void onPrepareError(Throwable e) {
      if (listener != null)
        listener.onPrepareError(e);
    }

    @Override
    public final void onResumed() {
      recording = true;

      if (listener != null)
        listener.onResumed();
    }

    @Override
    public final void onResumeError(Throwable e) {
      if (listener != null)
        listener.onResumeError(e);
    }

    @Override
    public final void onRecordError(Throwable e) {
      if (listener != null)
        listener.onRecordError(e);
    }

    @Override
    public final void onStarted() {
      recording = true;

      if (listener != null)
        listener.onStarted();
    }
  };
  /**
   * Set true by the onStarted and onResumed callbacks, false by onStopped and onPaused.
   */
  boolean recording = false;

  /**
   * Package-private, so only subclasses in this package can build a recorder.
   */
  Recorder(Context context, RecordingConfig settings) {
    this.context = context;
    this.settings = settings;
  }

  public final void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  public final void setIntent(Intent intent) {
    this.intent = intent;
  }

  abstract void onStart();

  /**
   * Lets subclasses report a failure that happens outside a lifecycle call. It goes straight to
   * onRecordError and leaves recording unchanged.
   */
  final void reportError(Throwable error) {
    eventListener.onRecordError(error);
  }

  abstract void onStop();

  abstract void onPrepare() throws IOException;

  abstract void onPause();

  abstract void onResume();

  public final RecordingConfig getSettings() {
    return settings;
  }

  /**
   * If onStart throws, onStarted is never sent and recording keeps its previous value. Only
   * Exception is caught; an Error still propagates.
   */
  public final void start() {
    try {
      onStart();
      eventListener.onStarted();
    } catch (Exception e) {
      Timber.e(new RuntimeException("Recorder start failed", e));
      eventListener.onStartError(e);
    }
  }

  public final void stop() {
    try {
      onStop();
      eventListener.onStopped();
    } catch (Exception e) {
      Timber.e(new RuntimeException("Recorder stop failed", e));
      eventListener.onStopError(e);
    }
  }

  public final void pause() {
    try {
      onPause();
      eventListener.onPaused();
    } catch (Exception e) {
      Timber.e(new RuntimeException("Recorder pause failed", e));
      eventListener.onPauseError(e);
    }
  }

  public final void resume() {
    try {
      onResume();
      eventListener.onResumed();
    } catch (Exception e) {
      Timber.e(new RuntimeException("Recorder resume failed", e));
      eventListener.onResumeError(e);
    }
  }

  /**
   * The boolean lets callers skip start when preparing failed. TelecineService calls start only
   * after this returns true.
   */
  public final boolean prepare() {
    try {
      onPrepare();
      eventListener.onPrepared();
      return true;
    } catch (Exception e) {
      Timber.e(new RuntimeException("Recorder prepare failed", e));
      eventListener.onPrepareError(e);
      return false;
    }
  }
}
