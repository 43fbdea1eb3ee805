package app.screenrecorder.billing;

import android.app.Activity;

/**
 * Holds the activity that receives the billing callbacks, when there is one.
 */
public final class BillingModule {
  final Activity activity;

  public BillingModule() {
    // No activity, so IabHelperFactory passes a null handler.
    this(null);
  }

  public BillingModule(Activity activity) {
    this.activity = activity;
  }
}
