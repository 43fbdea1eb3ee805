/*
 * Binds TranslateDialog to its inflated layout. It assigns version and scrollView, then gives the
 * translate and report-issues buttons debounced listeners that call the matching handler methods.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import ab.screenrecorder.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TranslateDialog_ViewBinding implements Unbinder {
  private TranslateDialog target;

  private View translateView;

  private View reportIssuesView;

  public TranslateDialog_ViewBinding(final TranslateDialog target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.scrollView = Utils.a(source, "field 'scrollView'", ScrollView.class);
    // findRequiredView fails when the id is absent, so the layout must contain both buttons; the
    // found views are kept in fields alongside the target.
    view = Utils.findRequiredView(source, R.id.translate, "method 'translate'");
    translateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.translate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_issues, "method 'reportIssues'");
    reportIssuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.reportIssues(v);
      }
    });
  }
}
