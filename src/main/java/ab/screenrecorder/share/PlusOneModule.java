package ab.screenrecorder.share;

import android.app.Activity;
import timber.log.Timber;

public final class PlusOneModule {

  private Activity activity;

  public PlusOneModule() {
  }

  public PlusOneModule(Activity activity) {
    this.activity = activity;
  }

  /**
   * Returns null when there is no activity or the builder fails to construct.
   */
  final com.google.android.gms.b.a_2 buildPlusOneButton() {
    PlusOneButtonBuilder plusOneButtonBuilder = null;
    if (activity != null) {
      try {
        plusOneButtonBuilder = new PlusOneButtonBuilder(activity);
      } catch (Exception e) {
        Timber.w(e, "Could not instantiate plus one button builder");
      }
    }

    com.google.android.gms.b.a_2 plusOneButton = null;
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
