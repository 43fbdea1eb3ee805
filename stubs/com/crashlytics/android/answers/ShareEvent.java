// Stand-in for Crashlytics Answers ShareEvent: content type and method attributes.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent {
    public ShareEvent() {
        super("share");
    }

    public ShareEvent putContentType(String contentType) {
        c.put("contentType", contentType);
        return this;
    }

    public ShareEvent putMethod(String method) {
        c.put("method", method);
        return this;
    }
}
