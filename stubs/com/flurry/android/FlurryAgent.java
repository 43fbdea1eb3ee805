// Stand-in for Flurry Analytics FlurryAgent: session start/end, only written to android.util.Log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context) {
        Log.i(TAG, "start session " + context.getClass().getName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "end session " + context.getClass().getName());
    }
}
