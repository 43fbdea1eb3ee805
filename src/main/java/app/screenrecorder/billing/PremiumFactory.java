/*
 * Answers whether BillingActivity.SKU is purchased by asking a c_2 taken from the provider. Each
 * get calls the provider again; with IabHelperFactory as the provider, each question uses a new
 * c_2. The module passed to create is not kept.
 */
package app.screenrecorder.billing;

import ab.screenrecorder.billing.ui.activities.BillingActivity;

import com.a.a.a.a.c_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Premium means the billing library reports the premium item as bought.
 */
public final class PremiumFactory implements Factory<Boolean> {
  private final Provider<c_2> billingProvider;

  private PremiumFactory(Provider<c_2> billingProvider) {
    this.billingProvider = billingProvider;
  }

  @Override
  public Boolean get() {
    return billingProvider.get().isPurchased(BillingActivity.SKU);
  }

  public static Factory<Boolean> create(BillingModule module, Provider<c_2> billingProvider) {
    return new PremiumFactory(billingProvider);
  }
}
