// Stand-in for Crashlytics Answers SessionAnalyticsManager: onPredefined(event), only written to android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

public class SessionAnalyticsManager {
    public void onPredefined(AnswersEvent event) {
        Log.i(AnswersEvent.TAG, String.valueOf(event));
    }
}
