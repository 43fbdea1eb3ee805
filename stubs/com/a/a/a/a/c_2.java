// Stand-in for anjlab android-inapp-billing BillingProcessor (obfuscated): no billing service is reached, so a purchase ends with BILLING_UNAVAILABLE; purchases are read from the "billing_purchases" preferences, which only a test writes.
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    /** IBillingHandler */
    public interface b_2 {
        /** onProductPurchased */
        void a(String productId);

        /** onBillingError */
        void a(int errorCode, Throwable error);

        /** onBillingInitialized */
        void a();
    }

    static final int PURCHASE_FLOW_REQUEST_CODE = 32459;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final SharedPreferences purchases;
    private final b_2 handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    public c_2(Context context, String licenseKey, b_2 handler) {
        this.purchases = context.getApplicationContext().getSharedPreferences("billing_purchases", Context.MODE_PRIVATE);
        this.handler = handler;
    }

    /** purchase: the Play billing service is not part of this stand-in, so the handler hears BILLING_UNAVAILABLE */
    public boolean a(Activity activity, String productId, String purchaseType) {
        main.post(new Runnable() {
            @Override public void run() {
                if (handler != null) {
                    handler.a(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
                }
            }
        });
        return false;
    }

    /** handleActivityResult: this stand-in starts no purchase flow and has no key to check a result's signature, so no result is taken as a purchase */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_FLOW_REQUEST_CODE;
    }

    /** isPurchased */
    public boolean isPurchased(String productId) {
        return purchases.getBoolean(productId, false);
    }

    /** release: nothing is bound */
    public void b() {
    }
}
