/*
 * Declares success and error callbacks for the prepare, start, pause, resume and stop phases, a
 * general recording-error callback, and release.
 */
package app.screenrecorder.recorder;

interface RecorderLifecycle {

  interface RecorderListener {

    void onPrepared();
    void onPrepareError(Throwable throwable);

    void onStartError(Throwable throwable);

    void onResumed();
    void onResumeError(Throwable error);

    void onPaused();
    void onPauseError(Throwable error);

    void onStopped();
    void onStopError(Throwable throwable);

    void onStarted();

    void onRecordError(Throwable error);
  }

  void release();
}
