/*
 * Hosts a VideoPlayerFragment for the video URI carried as the launching intent's data, inside the
 * activity_fragment layout.
 */
package ab.screenrecorder.player;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.UpNavigationActivity;

import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;

public class VideoPlayerActivity extends UpNavigationActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, so no replace is done and the URI is not checked again.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Uri data = getIntent().getData();
            if (data == null) {
                throw new IllegalStateException("uri must not be null");
            }
            ft.replace(R.id.fragment, VideoPlayerFragment.newInstance(data)).commit();
        }
    }
}
