// Stand-in for Crashlytics Answers SessionAnalyticsManager: onPredefined(event), only written to android.util.Log.
package com.c.a.a;

import android.util.Log;

public class SessionAnalyticsManager {
    /** onPredefined */
    public void a(AnswersEvent event) {
        Log.i(AnswersEvent.TAG, String.valueOf(event));
    }
}
