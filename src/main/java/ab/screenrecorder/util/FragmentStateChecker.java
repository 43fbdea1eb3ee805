package ab.screenrecorder.util;

import android.app.Activity;
import android.app.Fragment;

/**
 * Tells late callbacks whether a fragment may still touch its views.
 */
public final class FragmentStateChecker {
  /** Added to a live activity and not being removed. */
  public static boolean isActive(Fragment fragment) {
    Activity activity = fragment.getActivity();
    // getActivity is read once, so the null check and isFinishing test the same object.
    return fragment.isAdded() && !fragment.isRemoving() && activity != null && !activity.isFinishing();
  }

  /** Active, with its view created. */
  public static boolean isSafe(Fragment fragment) {
    return isActive(fragment) && fragment.getView() != null;
  }
}
