/*
 * Places a ShareFragment into the fragment container of activity_fragment, on top of BaseActivity.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.b.ShareFragment;

import android.os.Bundle;

/**
 * Activity that hosts the sharing fragment
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Guarded by the saved state so that recreation keeps the restored fragment rather than
        // making a new one.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(R.id.fragment, new ShareFragment()).commit();
    }
}
