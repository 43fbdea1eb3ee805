// Stand-in for Crashlytics Answers com.crashlytics.android.answers.Answers: getInstance() and the log methods; events are only written to android.util.Log.
package com.c.a.a;

import android.util.Log;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** Stands in for the analytics manager that receives predefined events. */
    public final SessionAnalyticsManager a = new SessionAnalyticsManager();

    public static a_2 c() {
        return INSTANCE;
    }

    /** logCustom */
    public void a(l event) {
        Log.i(AnswersEvent.TAG, String.valueOf(event));
    }

    /** logShare */
    public void a(ad event) {
        Log.i(AnswersEvent.TAG, String.valueOf(event));
    }
}
