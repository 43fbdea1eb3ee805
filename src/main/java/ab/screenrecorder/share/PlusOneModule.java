/*
 * Supplies a plus-one button tied to an activity, or null when no activity was given or the
 * builder can't be created. A failure while creating the builder is logged as a warning instead of
 * thrown, so callers have to handle a null button.
 */
package ab.screenrecorder.share;

import android.app.Activity;
import com.google.android.gms.plus.PlusOneButton;
import timber.log.Timber;

public final class PlusOneModule {

  private Activity activity;

  /**
   * No activity is stored, so buildPlusOneButton on a module made this way always returns null.
   */
  public PlusOneModule() {
  }

  public PlusOneModule(Activity activity) {
    this.activity = activity;
  }

  final PlusOneButton buildPlusOneButton() {
    PlusOneButtonBuilder plusOneButtonBuilder = null;
    if (activity != null) {
      try {
        plusOneButtonBuilder = new PlusOneButtonBuilder(activity);
      } catch (Exception e) {
        Timber.w(e, "Could not instantiate plus one button builder");
      }
    }

    PlusOneButton plusOneButton = null;
    if (plusOneButtonBuilder != null) {
      // fall back to default size and annotation when none was chosen
      if (plusOneButtonBuilder.size == -1) {
        plusOneButtonBuilder.size = 3;
      }

      if (plusOneButtonBuilder.annotation == -1) {
        plusOneButtonBuilder.annotation = 2;
      }

      plusOneButton = plusOneButtonBuilder.plusOneButton;
    }

    return plusOneButton;
  }
}
