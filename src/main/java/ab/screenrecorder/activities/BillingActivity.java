/*
 * Activity that reads a product id and a license key from AppSettings and builds a
 * BillingProcessor with itself as the handler. It closes itself on a purchase callback or a
 * billing error. productId is assigned before the processor is built, so it is set by the time any
 * handler callback arrives.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.g.AppSettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import timber.log.Timber;

/**
 * Starts a purchase and exits once it has completed or failed
 */
public class BillingActivity extends Activity implements BillingProcessor.IBillingHandler {

    private BillingProcessor billingProcessor;
    private String productId;

    /**
     * Launched for a result, so the caller gets onActivityResult with requestCode once this
     * activity finishes.
     */
    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, BillingActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        finish();
    }

    @Override
    public void a() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Timber.w(error, "Billing error sku=%s code=%d", productId, errorCode);
        finish();
    }

    @Override
    public void b() {
        // Passes this activity, the stored productId and null to the processor's a method.
        billingProcessor.a(this, productId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = AppSettings.get(this).productId();
        String licenseKey = AppSettings.get(this).licenseKey();
        billingProcessor = new BillingProcessor(this, licenseKey, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor sees the result first; only results it reports as not handled fall through
        // to the default Activity handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        billingProcessor.c();
        super.onDestroy();
    }
}
