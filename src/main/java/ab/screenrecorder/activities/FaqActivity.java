/*
 * Inflates the shared fragment container layout and adds a FaqFragment to it; Up navigation comes
 * from UpNavigationActivity.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.fragments.FaqFragment;

import android.os.Bundle;

/**
 * Activity that hosts FAQ content
 */
public class FaqActivity extends UpNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.fragment, new FaqFragment()).commit();
    }
}
