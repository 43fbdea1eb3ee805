/*
 * Points a plus-one button at the app's store page and, on click, starts the intent the button
 * hands back from the host activity, expecting a result. The activity is held weakly and must be
 * set in activityRef before a click can launch anything. The click listener is registered only
 * when attachPlusOneButton runs.
 */
package ab.screenrecorder.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.android.gms.plus.PlusOneButton;
import java.lang.ref.WeakReference;

public final class PlusOneController {

  /**
   * A weak reference keeps this controller from holding the activity alive. The button is also held
   * strongly, since nothing else holds it until the menu shows it.
   */
  public final WeakReference<PlusOneButton> buttonRef;
  private final PlusOneButton button;
  public final SharedPreferences preferences;
  public WeakReference<Activity> activityRef;
  /**
   * Starts true and is cleared once no activity can handle the plus-one intent.
   */
  public boolean launchEnabled = true;

  private final PlusOneButton.OnPlusOneClickListener plusOneListener = new PlusOneButton.OnPlusOneClickListener() {
    @Override public void onPlusOneClick(Intent markPlusOneIntent) {
      // A null intent leaves nothing to start, so the click is ignored.
      if (markPlusOneIntent != null) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        // only launch while the activity is still alive
        if (activity != null && !activity.isFinishing()
            && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
          try {
            // Request code 1000 lets the activity recognise this launch when its result comes
            // back.
            activityRef.get().startActivityForResult(markPlusOneIntent, 1000);
          } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            launchEnabled = false;
          }
        }
      }
    }
  };

  PlusOneController(PlusOneButton button, SharedPreferences preferences) {
    this.buttonRef = new WeakReference<>(button);
    this.button = button;
    this.preferences = preferences;
  }

  public static String getStoreUrl(Context context) {
    // The URL ends in the package name, so a package named a.b gives a URL ending in id=a.b.
    return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
  }

  public final void attachPlusOneButton() {
    // The strong button field keeps this reference from clearing while the controller is
    // reachable.
    PlusOneButton button = buttonRef.get();
    if (button != null) {
      String url = getStoreUrl(button.getContext());
      button.a = url;
      button.b = 0;
      button.a(button.getContext());
      button.setOnPlusOneClickListener(plusOneListener);
    }
  }
}
