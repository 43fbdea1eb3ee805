/*
 * Handles the translate dialog's buttons. Both handlers build an email intent through AppLauncher
 * from a different string resource, start it if one was built, and log a separate analytics event.
 * TranslateDialog_ViewBinding fills the fields and wires the clicks.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.util.AppLauncher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * View holder for the translate dialog.
 */
public class TranslateDialog {
    @BindView(R.id.version)
    public TextView version;
    /**
     * Bound by the binding class and scrolled to the bottom by TranslateScrollTask.
     */
    @BindView(R.id.scroll_view) public ScrollView scrollView;

    private final AnalyticsTracker tracker;

    public TranslateDialog(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @OnClick
    void translate(View view) {
        Context context = view.getContext();

        Intent intent = AppLauncher.createEmailIntent(context, context.getString(R.string.i_want_to_translate_and_earn_money));
        // A null intent from AppLauncher means nothing is launched, but the translate event is
        // still logged.
        if (intent != null) {
            context.startActivity(intent);
        }
        tracker.logTranslate();
    }

    @OnClick
    void reportIssues(View view) {
        Context context = view.getContext();

        Intent intent = AppLauncher.createEmailIntent(context, context.getString(R.string.report_translation_issues));
        if (intent != null) {
            context.startActivity(intent);
        }
        tracker.logReportTranslationIssues();
    }
}
