/*
 * Activity that, right after injection in onCreate, calls billingHelper.a with the premium SKU and
 * the type "inapp". It finishes once one of its c_2.b_2 callbacks reports success or an error,
 * logging the SKU to analytics on success and the response code with the throwable on error.
 * Activity results are offered to billingHelper before the default handling.
 */
package ab.screenrecorder.billing.ui.activities;

import app.screenrecorder.application.AppModule;
import app.screenrecorder.billing.BillingModule;
import app.screenrecorder.billing.DaggerBillingComponent;

import ab.screenrecorder.analytics.AnalyticsTracker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a.a.a.a.c_2;

import javax.inject.Inject;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BillingActivity extends Activity implements c_2.b_2 {

    public static final String SKU = "ab.screenrecorder.go.premium";

    @Inject c_2 billingHelper;
    @Inject AnalyticsTracker analytics;

    /**
     * Started for a result with REQUEST_BUY, so the outcome returns to the calling fragment.
     */
    public static void start(Fragment fragment) {
        final Context context = fragment.getActivity();
        final Intent intent = new Intent(context, BillingActivity.class);
        fragment.startActivityForResult(intent, REQUEST_BUY);
    }

    /**
     * Every context the activity uses goes through Calligraphy's wrapper.
     */
    @Override protected void attachBaseContext(final android.content.Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        boolean ok;
        // Only results that billingHelper.a does not accept, meaning it returns false, fall
        // through to the default handling.
        ok = billingHelper.a(requestCode, resultCode, data);
        if (!ok) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the billingHelper call below would otherwise
        // dereference a null field.
        DaggerBillingComponent.builder().applicationModule(new AppModule(this)).billingModule(new BillingModule(this)).build().injectBillingActivity(this);
        billingHelper.a(this, SKU, "inapp"); // auto purchase on create
    }

    @Override protected void onDestroy() {
        billingHelper.b();
        super.onDestroy();
    }

    @Override public final void a(final String sku) {
        analytics.logItemSuccess(sku);
        finish();
    }

    @Override public final void a(final int response, final Throwable e) {
        // The message includes SKU and response, for example "Billing error
        // sku=ab.screenrecorder.go.premium code=7".
        Timber.e(e, "Billing error sku=%s code=%d", SKU, response);
        finish();
    }

    /**
     * Repeats the same call that onCreate makes, with the same SKU and "inapp" type.
     */
    @Override public final void a() {
        billingHelper.a(this, SKU, "inapp");
    }

    private static final int REQUEST_BUY = 1;
}
