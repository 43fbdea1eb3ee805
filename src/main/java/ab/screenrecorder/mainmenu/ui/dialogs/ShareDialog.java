/*
 * Handles the share dialog's buttons. invite builds an app-invite intent through Play Services and
 * starts it for a result on the held activity, while share hands the same link to AppLauncher and
 * logs the event. ShareDialog_ViewBinding fills the view fields and wires the clicks, and the
 * caller must set activity before invite runs.
 */
package ab.screenrecorder.mainmenu.ui.dialogs;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.util.AppLauncher;
import ab.screenrecorder.util.PlayServices;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * View holder for the share dialog.
 */
public class ShareDialog {

    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.invite) public Button buttonInvite;
    @BindView(R.id.scroll_view) public ScrollView scrollView;

    /**
     * Weak so the dialog does not keep the activity alive. invite dereferences this field, so it
     * must be assigned before the invite button is clicked.
     */
    public WeakReference<Activity> activity;
    private final AnalyticsTracker tracker;

    public ShareDialog(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @OnClick
    void invite(View view) {
        final String link = "https://link.example/recorder";
        String message = view.getContext().getString(R.string.try_this_recorder);

        // The invite text is the message, a newline and the link. With the 29-character link, a
        // 70-character message gives 100 in total and passes, while a 71-character one gives 101
        // and makes the check below throw.
        CharSequence inviteText = String.format(Locale.getDefault(), "%s\n%s", message, link);
        final Activity activity = this.activity.get();

        Intent intent = null;
        // When Play Services is unavailable, intent stays null and the click does nothing.
        if ( PlayServices.isAvailable(activity) ) {
            // Builds the invite intent with the same argument checks as the invite builder
            AppInviteInvitation.IntentBuilder builder = new AppInviteInvitation.IntentBuilder(activity.getString(R.string.invite_your_friends));
            String buttonText = activity.getString(R.string.install);
            if (inviteText != null && inviteText.length() > 100) {
                throw new IllegalArgumentException(String.format("Message must be %d chars or less.",
                        100));
            } else {
                builder.a.putExtra("com.google.android.gms.appinvite.MESSAGE", inviteText);
                // Button text must be 2 to 20 characters inclusive, so an install label outside
                // that range throws IllegalArgumentException from the click.
                if (buttonText != null && buttonText.length() >= 2 && buttonText.length() <= 20) {
                    builder.a.putExtra("com.google.android.gms.appinvite.BUTTON_TEXT", buttonText);
                } else {
                    throw new IllegalArgumentException(String.format("Text must be between %d and %d chars in length.", 2, 20));
                }

                // b and c are checked together: a non-empty b needs a non-null c and forbids set
                // data and button text, while c without b throws.
                if (!TextUtils.isEmpty(builder.b)) {
                    Preconditions.checkNotNull(builder.c, "Email html content must be set when email subject is set.");
                    Preconditions.checkArgument(builder.a.getData() == null, "Custom image must not be set when email html content is set.");
                    Preconditions.checkArgument(TextUtils.isEmpty(builder.a.getCharSequenceExtra("com.google.android.gms.appinvite.BUTTON_TEXT")), "Call to action text must not be set when email html content is set.");
                    builder.a.putExtra("com.google.android.gms.appinvite.EMAIL_SUBJECT", builder.b);
                    builder.a.putExtra("com.google.android.gms.appinvite.EMAIL_CONTENT", builder.c);
                } else if (!TextUtils.isEmpty(builder.c)) {
                    throw new IllegalArgumentException("Email subject must be set when email html content is set.");
                }

                intent = builder.a;
                // An intent that no activity resolves is dropped, so nothing is started. A
                // resolved one is launched with request code 1, which the activity sees in its
                // result callback.
                if ( intent.resolveActivity(activity.getPackageManager()) == null ) {
                    intent = null;
                }
            }
        }

        if ( intent != null ) {
            activity.startActivityForResult(intent, 1);
        }
    }

    @OnClick
    void share(View view) {
        AppLauncher.shareLink(view.getContext(), "https://link.example/recorder");
        tracker.logShareApp("share_dialog");
    }
}
