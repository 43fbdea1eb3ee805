/*
 * Answers a launcher's create-shortcut request straight away, without any UI. The shortcut opens
 * TelecineShortcutLaunchActivity and uses the launcher icon and the shortcut_name label. The
 * result is returned as RESULT_OK and the activity finishes.
 */
package app.screenrecorder.recorder;

import ab.screenrecorder.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Returns a launcher shortcut that opens {@link TelecineShortcutLaunchActivity}.
 */
public final class TelecineShortcutConfigureActivity extends Activity {

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = new Intent(this, TelecineShortcutLaunchActivity.class);
    Intent.ShortcutIconResource icon =
        Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_launcher);

    Intent result = new Intent();
    // These keys are the string values of the platform's legacy Intent.EXTRA_SHORTCUT_NAME,
    // ICON_RESOURCE and INTENT constants.
    result.putExtra("android.intent.extra.shortcut.NAME", getString(R.string.shortcut_name));
    result.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", icon);
    result.putExtra("android.intent.extra.shortcut.INTENT", intent);
    setResult(Activity.RESULT_OK, result);

    finish();
  }
}
