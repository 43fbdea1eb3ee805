/*
 * Click handlers for the rate dialog, wired by RateDialog_ViewBinding, which also fills version.
 * Each handler takes the Context from the clicked view, launches something outside the app and
 * then logs the click through the tracker.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.util.AppLauncher;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class RateDialog {
    @BindView(R.id.version)
    public TextView version;

    private final AnalyticsTracker tracker;

    public RateDialog(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @OnClick
    void rate(View view) {
        Context context = view.getContext();

        // Opens the store listing for this app's own package name, taken from the view's context.
        AppLauncher.openStorePage(context, context.getPackageName());
        tracker.logContentClick("play_store_page", "rating_ab_screen_recorder");
    }

    @OnClick
    void sendFeedback(View view) {
        Context context = view.getContext();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback@mail.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s", context.getString(R.string.app_name)));
        intent.putExtra(Intent.EXTRA_TEXT, String.format("%s (%s)", Build.MANUFACTURER, Build.MODEL));
        // Only starts the chooser when some activity can handle the send, so a device with nothing
        // to handle it skips the launch without crashing; the click is logged either way.
        if ( intent.resolveActivity(context.getPackageManager()) != null ) {
            context.startActivity(Intent.createChooser(intent, null));
        }
        tracker.logContentClick("apps", "send_feedback");
    }
}
