// Stand-in for anjlab android-inapp-billing BillingProcessor (older, partly obfuscated names): works through the com.a.a.a.a.c_2 stand-in, so a purchase ends with BILLING_UNAVAILABLE.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.a.a.a.a.c_2;

public class BillingProcessor {
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        /** onPurchaseHistoryRestored */
        void a();

        void onBillingError(int errorCode, Throwable error);

        /** onBillingInitialized */
        void b();
    }

    private final c_2 processor;

    public BillingProcessor(Context context, String licenseKey, final IBillingHandler handler) {
        processor = new c_2(context, licenseKey, new c_2.b_2() {
            @Override public void a(String productId) {
                handler.onProductPurchased(productId, null);
            }

            @Override public void a(int errorCode, Throwable error) {
                handler.onBillingError(errorCode, error);
            }

            @Override public void a() {
                handler.b();
            }
        });
        // Nothing to bind, so the processor is ready once constructed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                // Posted without binding any service, whereas the library reports initialization
                // only after its billing service connects.
                handler.b();
            }
        });
    }

    /** purchase */
    public boolean a(Activity activity, String productId, String developerPayload) {
        // developerPayload is ignored and no purchase flow starts, so the handler gets
        // BILLING_UNAVAILABLE.
        return processor.a(activity, productId, "inapp");
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return processor.a(requestCode, resultCode, data);
    }

    /** release */
    public void c() {
        processor.b();
    }
}
