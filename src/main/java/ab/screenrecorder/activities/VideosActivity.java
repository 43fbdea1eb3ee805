/*
 * Hosts CollectionsFragment for the recorded videos and, when opened with a notification id,
 * cancels that notification first.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import app.screenrecorder.mainmenu.ui.fragments.CollectionsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Activity used for viewing recorded videos
 */
public class VideosActivity extends UpNavigationActivity {

    public static Intent createIntent(Context context, int notificationId) {
        Intent videosIntent = new Intent(context, VideosActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        videosIntent.putExtra("id", notificationId);
        return videosIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        Bundle extras = getIntent().getExtras();
        // -1 is the no-id sentinel, used when there are no extras or no id key, as with an intent
        // built without createIntent.
        int id = extras != null ? extras.getInt("id", -1) : -1;

        // the caller may pass a notification id to cancel
        if (id != -1)
            NotificationManagerCompat.from(this).cancel(id);

        // add runs only on a first start, so recreation does not stack a second fragment.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.fragment, new CollectionsFragment()).commit();
    }
}
