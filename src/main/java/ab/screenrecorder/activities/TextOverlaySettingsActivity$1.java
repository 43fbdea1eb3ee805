package ab.screenrecorder.activities;

import ab.screenrecorder.R;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

/**
 * Reveal listener for the text settings header: the text is hidden during the reveal and restored
 * afterwards.
 */
public final class TextOverlaySettingsActivity$1 implements Animator.AnimatorListener {

    final TextOverlaySettingsActivity activity;

    public TextOverlaySettingsActivity$1(TextOverlaySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        TextOverlaySettingsActivity self = activity;
        self.textView.setVisibility(View.INVISIBLE);
        self.header.setBackgroundColor(android.support.v4.b.b_2.c(self, R.color.colorAccent));
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TextOverlaySettingsActivity self = activity;
        // Skips view changes if the activity has finished or been destroyed by the time the
        // animation ends.
        if(!(self.isFinishing() || self.isDestroyed())) {
            self.header.setBackgroundColor(Color.TRANSPARENT);
            self.textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        TextOverlaySettingsActivity self = activity;
        // A cancel restores the text and clears the header, as a normal end does.
        if(!(self.isFinishing() || self.isDestroyed())) {
            self.header.setBackgroundColor(Color.TRANSPARENT);
            self.textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {}

}
