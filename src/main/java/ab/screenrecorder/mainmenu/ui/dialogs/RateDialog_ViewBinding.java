/*
 * Binds RateDialog to its inflated layout: it looks up the version text and the two buttons in
 * source, then routes their clicks to rate and sendFeedback on the target.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import ab.screenrecorder.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RateDialog_ViewBinding implements Unbinder {
  private RateDialog target;

  private View rateView;

  private View sendFeedbackView;

  public RateDialog_ViewBinding(final RateDialog target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rate_5_stars, "method 'rate'");
    rateView = view;
    // The debouncing listener drops a click that arrives before it re-enables, so a quick double
    // tap does not open the store page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.rate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback, "method 'sendFeedback'");
    sendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.sendFeedback(v);
      }
    });
  }
}
