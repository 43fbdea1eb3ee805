// Stand-in for the older analytics facade com.tracking.android.analytics.Analytics: track(event), only written to android.util.Log.
package com.tracking.android.analytics;

import android.util.Log;

public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {}

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void track(AnalyticsEvent event) {
        Log.i("Analytics", event.name);
    }
}
