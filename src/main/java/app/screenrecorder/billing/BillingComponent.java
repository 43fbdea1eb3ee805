/*
 * Injects the billing activity and the go-premium fragment; DaggerBillingComponent builds an
 * instance through its Builder.
 */
package app.screenrecorder.billing;

import ab.screenrecorder.billing.ui.activities.BillingActivity;
import ab.screenrecorder.billing.ui.fragments.GoPremiumFragment;

public interface BillingComponent {
  void injectBillingActivity(BillingActivity activity);

  void injectGoPremiumFragment(GoPremiumFragment fragment);
}
