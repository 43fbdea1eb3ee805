// Stand-in for Crashlytics Answers AnswersEvent: an event name with its attributes.
package com.crashlytics.android.answers;

public abstract class AnswersEvent {
    static final String TAG = "Answers";

    final String name;
    /** predefined attributes */
    public final AnswersAttributes c = new AnswersAttributes();

    AnswersEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + c;
    }
}
