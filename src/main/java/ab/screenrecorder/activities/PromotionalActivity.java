package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.main.ui.fragments.MainSettingsFragment;

import android.os.Bundle;

public class PromotionalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // MainSettingsFragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, new MainSettingsFragment())
                    .commit();
        }
    }
}
