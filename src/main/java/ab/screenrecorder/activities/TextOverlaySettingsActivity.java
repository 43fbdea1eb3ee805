/*
 * Hosts the text overlay settings fragment below a header that holds a text view.
 * AnimatorEndListener can be attached to a header animation: at start it hides the text and fills
 * the header with the accent color, and at end or cancel it makes the header transparent and shows
 * the text again. header and textView are public so the listener can reach them, and they are set
 * only in onCreate.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay.TextOverlaySettingsFragment;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class TextOverlaySettingsActivity extends UpNavigationActivity {

    public View header;
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the two strings joined by one space, formatted in the default locale.
        setTitle(String.format(Locale.getDefault(), "%s %s", getString(R.string.text), getString(R.string.settings)));
        setContentView(R.layout.activity_settings_text);

        header = findViewById(R.id.header);
        textView = (TextView) findViewById(R.id.text);

        // The fragment is created only on a fresh start, so recreation keeps the restored one.
        if(savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment, new TextOverlaySettingsFragment())
                    .commit();
        }
    }

    /**
     * The listener holds a strong reference to the activity for as long as the animation holds the
     * listener.
     */
    public static final class AnimatorEndListener implements Animator.AnimatorListener {

        final TextOverlaySettingsActivity activity;

        public AnimatorEndListener(TextOverlaySettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            TextOverlaySettingsActivity self = activity;
            self.textView.setVisibility(View.INVISIBLE);
            // At start the text hides behind the accent color; onAnimationEnd or onAnimationCancel
            // undoes this.
            self.header.setBackgroundColor(ContextCompat.getColor(self, R.color.colorAccent));
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            TextOverlaySettingsActivity self = activity;
            // The animation can stop after the activity begins finishing, so the views are touched
            // only while it is live.
            if(!(self.isFinishing() || self.isDestroyed())) {
                self.header.setBackgroundColor(Color.TRANSPARENT);
                self.textView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            TextOverlaySettingsActivity self = activity;
            if(!(self.isFinishing() || self.isDestroyed())) {
                self.header.setBackgroundColor(Color.TRANSPARENT);
                self.textView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Repeats need no handling; the state set at start stays until the end.
         */
        @Override
        public final void onAnimationRepeat(Animator animation) {}
    }

}
