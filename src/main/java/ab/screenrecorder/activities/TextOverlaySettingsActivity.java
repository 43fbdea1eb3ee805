package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay.TextOverlaySettingsFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * The header and text view are public so the fragment and reveal listener can animate them.
 */
public class TextOverlaySettingsActivity extends UpNavigationActivity {

    public View header;
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(String.format(Locale.getDefault(), "%s %s", getString(R.string.text), getString(R.string.settings)));
        setContentView(R.layout.activity_settings_text);

        header = findViewById(R.id.header);
        textView = (TextView) findViewById(R.id.text);

        // Adds the fragment only on first creation, so it is not added again after recreation.
        if(savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment, new TextOverlaySettingsFragment())
                    .commit();
        }
    }

}
