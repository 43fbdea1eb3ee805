// Stand-in for Play services GoogleApiAvailability (obfuscated): the same check as GoogleApiAvailability.
package com.google.android.gms.common;

import android.content.Context;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /** getInstance */
    public static c_2 a() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable */
    public int a(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
