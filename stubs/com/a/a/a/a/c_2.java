// Stand-in for anjlab android-inapp-billing BillingProcessor (obfuscated): no billing service is reached, so a purchase ends with BILLING_UNAVAILABLE; only a purchase result handed to a(int, int, Intent) is recorded.
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** handleActivityResult: records the product of an OK purchase result (INAPP_PURCHASE_DATA); signatures are not checked */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_FLOW_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("INAPP_PURCHASE_DATA") != null) {
            try {
                final String productId = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")).getString("productId");
                purchases.edit().putBoolean(productId, true).apply();
                if (handler != null) {
                    handler.a(productId);
                }
            } catch (JSONException e) {
                if (handler != null) {
                    handler.a(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, e);
                }
            }
        }
        return true;
    }

    /** isPurchased */
    public boolean isPurchased(String productId) {
        return purchases.getBoolean(productId, false);
    }

    /** release: nothing is bound */
    public void b() {
    }
}
