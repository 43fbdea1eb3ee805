// Stand-in for Crashlytics Answers CustomEvent: a named event with custom attributes.
package com.c.a.a;

public class l extends AnswersEvent {
    public l(String name) {
        super(name);
    }

    /** putCustomAttribute(String, String) */
    public l a(String key, String value) {
        c.a(key, value);
        return this;
    }

    /** putCustomAttribute(String, Number) */
    public l a(String key, Number value) {
        c.a(key, value);
        return this;
    }
}
