// Stand-in for Crashlytics Answers ContentViewEvent (the older tree also uses it as a named custom event).
package com.c.a.a;

public class k extends AnswersEvent {
    public k() {
        super("contentView");
    }

    public k(String name) {
        super(name);
    }

    /** putCustomAttribute(String, String) */
    public k a(String key, String value) {
        c.a(key, value);
        return this;
    }
}
