/*
 * Binds ShareDialog to its inflated layout. version, scrollView and the invite button are assigned
 * into the dialog's public fields, and the invite and share buttons get debounced click listeners
 * that call invite and share.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import ab.screenrecorder.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View inviteView;

  private View shareView;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.scrollView = Utils.a(source, "field 'scrollView'", ScrollView.class);
    // One lookup serves both the buttonInvite field and the invite handler, so the id must exist
    // and the view must be a Button, or castView fails.
    view = Utils.findRequiredView(source, R.id.invite, "field 'buttonInvite' and method 'invite'");
    target.buttonInvite = Utils.castView(view, R.id.invite, "field 'buttonInvite'", Button.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.invite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.share(v);
      }
    });
  }
}
