// Stand-in for Crashlytics Answers ContentViewEvent.
package com.c.a.a;

public class k extends AnswersEvent {
    public k() {
        super("contentView");
    }

    /** putCustomAttribute(String, String) */
    public k a(String key, String value) {
        c.a(key, value);
        return this;
    }
}
