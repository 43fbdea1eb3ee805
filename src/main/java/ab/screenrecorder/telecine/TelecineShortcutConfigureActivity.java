/*
 * Answers a launcher's request to create a home screen shortcut. It returns, with RESULT_OK, the
 * shortcut's name, icon and an intent that opens TelecineShortcutLaunchActivity, then closes at
 * once without showing anything.
 */
package ab.screenrecorder.telecine;

import ab.screenrecorder.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class TelecineShortcutConfigureActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent that opens the shortcut launch activity...
        final Intent launchAppIntent = new Intent(this, TelecineShortcutLaunchActivity.class);

        // Parameters of the shortcut...
        final Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_launcher);
        final Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcut_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchAppIntent);

        // Setting the result and we're done.
        setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult hands the result back to the launcher.
        finish();
    }

}
