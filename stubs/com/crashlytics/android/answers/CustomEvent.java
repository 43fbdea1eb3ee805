// Stand-in for Crashlytics Answers CustomEvent: a named event with custom attributes.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {
    public CustomEvent(String name) {
        super(name);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        c.put(key, value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        c.put(key, value);
        return this;
    }
}
