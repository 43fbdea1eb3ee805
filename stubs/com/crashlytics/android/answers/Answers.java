// Stand-in for Crashlytics Answers com.crashlytics.android.answers.Answers: getInstance() and the log methods; events are only written to android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    /** Stands in for the analytics manager that receives predefined events. */
    public final SessionAnalyticsManager a = new SessionAnalyticsManager();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(AnswersEvent.TAG, String.valueOf(event));
    }

    public void logShare(ShareEvent event) {
        Log.i(AnswersEvent.TAG, String.valueOf(event));
    }
}
