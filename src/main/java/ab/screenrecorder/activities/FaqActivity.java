package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.a.ToolbarFragmentActivity;
import ab.screenrecorder.b.FaqFragment;

import android.os.Bundle;

/**
 * Activity that hosts FAQ content
 */
public class FaqActivity extends ToolbarFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null)
            j().a().a(R.id.fragment, new FaqFragment()).a();
    }
}
