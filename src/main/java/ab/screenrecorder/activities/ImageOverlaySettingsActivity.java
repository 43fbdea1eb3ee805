/*
 * Hosts the image overlay settings fragment below a header that holds an image view. revealHeader
 * plays a 300 ms circular reveal of the header: while it runs the image is hidden and the header
 * shows the accent color, and when it ends or is cancelled the header turns transparent and the
 * image shows again. header and imageView are set only in onCreate, so revealHeader must not run
 * before it.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings.ImageOverlayFragment;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;

import java.util.Locale;

public class ImageOverlaySettingsActivity extends UpNavigationActivity {

    private View header;
    public ImageView imageView;

    public final void revealHeader() {
        // In portrait the reveal grows from the bottom center of the header; in landscape it grows
        // from the right edge at mid-height. The final radius is the longer side. For example, a
        // 400x200 header at left 0 in portrait gives center (200, 200) and radius 400.
        int orientationNum = getResources().getConfiguration().orientation;
        boolean isPortrait = orientationNum == Configuration.ORIENTATION_PORTRAIT;
        int cx = isPortrait ? (header.getLeft() + header.getRight()) / 2 : header.getWidth();
        int cy = isPortrait ? header.getHeight() : (header.getTop() + header.getBottom()) / 2;
        int finalRadius = Math.max(header.getWidth(), header.getHeight());
        // The reveal starts only while the header is attached to a window. Otherwise the method
        // does nothing and the header keeps its current look.
        if(header.isAttachedToWindow()) {
            Animator anim = ViewAnimationUtils.createCircularReveal(header, cx, cy, 0, finalRadius);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    imageView.setVisibility(View.INVISIBLE);
                    header.setBackgroundColor(ContextCompat.getColor(ImageOverlaySettingsActivity.this, R.color.colorAccent));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The activity may be finishing or destroyed by the time the 300 ms animation
                    // stops, so the views are reset only while it is still live.
                    if(!(isFinishing() || isDestroyed())) {
                        header.setBackgroundColor(Color.TRANSPARENT);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancelling restores the same state as a normal end, so the image never stays
                    // hidden behind the accent color.
                    if(!(isFinishing() || isDestroyed())) {
                        header.setBackgroundColor(Color.TRANSPARENT);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override public void onAnimationRepeat(Animator animation) {}
            });
            anim.setDuration(300).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the two strings joined by one space, formatted in the default locale.
        setTitle(String.format(Locale.getDefault(), "%s %s", getString(R.string.image), getString(R.string.settings)));
        setContentView(R.layout.activity_settings_image);

        header = findViewById(R.id.header);
        imageView = (ImageView) findViewById(R.id.image_view);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and replacing it would drop that state.
        if(savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment, new ImageOverlayFragment())
                    .commit();
        }
    }

}
