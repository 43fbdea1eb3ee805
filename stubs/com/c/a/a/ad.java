// Stand-in for Crashlytics Answers ShareEvent: content type and method attributes.
package com.c.a.a;

public class ad extends AnswersEvent {
    public ad() {
        super("share");
    }

    /** putContentType */
    public ad b(String contentType) {
        c.a("contentType", contentType);
        return this;
    }

    /** putMethod */
    public ad a(String method) {
        c.a("method", method);
        return this;
    }
}
