/*
 * Builds the member injectors for BillingActivity and GoPremiumFragment once, in the constructor,
 * from the modules the Builder holds. Both injectors share one analytics provider. The activity
 * injector also gets an IabHelperFactory, fed by the billing module and the app module's context,
 * and that factory makes a new c_2 on each injection. applicationModule must be set before build;
 * the billing module is optional.
 */
package app.screenrecorder.billing;

import ab.screenrecorder.analytics.AnalyticsModule;
import ab.screenrecorder.analytics.AnalyticsProvideFactory;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.billing.ui.activities.BillingActivity;
import ab.screenrecorder.billing.ui.activities.BillingActivityMembersInjector;
import ab.screenrecorder.billing.ui.fragments.GoPremiumFragment;
import ab.screenrecorder.billing.ui.fragments.GoPremiumFragmentMembersInjector;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.application.ContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBillingComponent implements BillingComponent {
  private final MembersInjector<BillingActivity> billingActivityInjector;
  private final MembersInjector<GoPremiumFragment> goPremiumFragmentInjector;

  private DaggerBillingComponent(Builder builder) {
    Provider<AnalyticsTracker> analytics =
        DoubleCheck.provider(AnalyticsProvideFactory.create(new AnalyticsModule()));
    this.billingActivityInjector = BillingActivityMembersInjector.create(
        IabHelperFactory.create(builder.billingModule, ContextFactory.create(builder.applicationModule)),
        analytics);
    this.goPremiumFragmentInjector = GoPremiumFragmentMembersInjector.create(analytics);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectBillingActivity(BillingActivity activity) {
    billingActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectGoPremiumFragment(GoPremiumFragment fragment) {
    goPremiumFragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppModule applicationModule;
    private BillingModule billingModule;

    private Builder() {}

    public Builder applicationModule(AppModule applicationModule) {
      // A null argument throws here, at once, rather than later at build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public BillingComponent build() {
      if (applicationModule == null) {
        // Without the app module there is no context for the c_2, so build refuses to continue.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (billingModule == null) {
        // With the default module the activity is null, so IabHelperFactory passes a null handler
        // and no activity receives the c_2 callbacks.
        this.billingModule = new BillingModule();
      }
      return new DaggerBillingComponent(this);
    }
  }
}
