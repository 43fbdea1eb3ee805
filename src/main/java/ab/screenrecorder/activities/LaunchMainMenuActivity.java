/*
 * Entry activity that asks MainMenuService to show the overlay menu and then finishes. It has no
 * UI of its own beyond a permission dialog. If the draw-over-apps permission is missing, onCreate
 * shows a dialog that cannot be cancelled, whose buttons go to AllowOverlayClickListener or
 * DenyOverlayClickListener. The allow path comes back through onActivityResult with request code
 * 1, where the permission is checked again. tracker is set in onCreate and read by both listeners.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.R;
import app.screenrecorder.mainmenu.services.MainMenuService;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LaunchMainMenuActivity extends Activity {

    Answers tracker;

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasOverlayPermission() {
        // Below Android M the permission is treated as granted. From M on,
        // Settings.canDrawOverlays is queried; the TargetApi annotation covers that guarded call.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    private void startMainMenuService() {
        MainMenuService.showOverlayMenu(LaunchMainMenuActivity.this);
        // The activity finishes as soon as the menu is requested.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 is the request code AllowOverlayClickListener uses. The result code is not consulted;
        // the permission itself is queried again.
        if(requestCode == 1) {
            if(hasOverlayPermission()) {
                startMainMenuService();
            } else {
                // If the permission is still missing, a short toast is shown and the activity
                // closes.
                Toast.makeText(this, R.string.permission_not_granted, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker must be set before the dialog appears, because both button listeners log
        // through it.
        tracker = Answers.getInstance();

        if(hasOverlayPermission()) {
            startMainMenuService();
        } else {
            // setCancelable(false) stops back or outside taps from dismissing the dialog. Only
            // allow or deny remain, and each leads to a result or to finish.
            AlertDialog dialog = new AlertDialog.Builder(LaunchMainMenuActivity.this)
                    .setIcon(R.drawable.ic_warning_white_24dp)
                    .setTitle(R.string.missing_permission)
                    .setMessage(R.string.overlay_permission_must_be_granted)
                    .setPositiveButton(R.string.allow, new AllowOverlayClickListener(this))
                    .setNegativeButton(R.string.deny, new DenyOverlayClickListener(this))
                    .setCancelable(false)
                    .create();
            dialog.show();
        }
    }

}
