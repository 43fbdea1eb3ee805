/*
 * Shows a running recording time on a floating text view. On attach, the tick task is posted on
 * the view's own message queue; it writes the current count and reposts itself one second later.
 * Setting the stopped flag ends the chain, and detach and pause also remove any tick already
 * queued.
 */
package app.screenrecorder.recorder;

import ab.screenrecorder.R;

import android.app.Service;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ab.screenrecorder.util.DurationFormatter;
import app.screenrecorder.widgets.OverlayWidget;

import java.util.concurrent.TimeUnit;

final class DurationOverlay extends OverlayWidget {
  long elapsedSeconds = 0;
  TextView durationView;
  boolean stopped = false;
  final Runnable tickTask = new Runnable() {
    @Override
    public void run() {
      if (!stopped) {
        if (durationView != null) {
          // Post-increment shows the old count first: the first run shows 0 and leaves
          // elapsedSeconds at 1, and the next run, a second later, shows 1.
          final String durationString = DurationFormatter.formatDuration(elapsedSeconds++, TimeUnit.SECONDS);
          durationView.setText(durationString);
          durationView.postDelayed(tickTask, TimeUnit.SECONDS.toMillis(1));
        }
      }
    }
  };

  @Override
  protected final View createView(Context context) {
    durationView = (TextView) View.inflate(context, R.layout.view_overlay_recording_duration, null);
    return durationView;
  }

  @Override
  public final void attach(Service service) {
    super.attach(service);
    if (durationView != null) {
      durationView.post(tickTask);
    }
  }

  @Override
  public final void detach() {
    stop();
    if (durationView != null) {
      durationView.removeCallbacks(tickTask);
    }
    super.detach();
  }

  final void pause() {
    stop();
    // Unlike detach, pause calls durationView without a null check, so it relies on createView
    // having run.
    durationView.removeCallbacks(tickTask);
  }

  public final void stop() {
    stopped = true;
    if (durationView != null) {
      durationView.postInvalidate();
    }
  }
}
