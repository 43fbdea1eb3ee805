// Stand-in for Crashlytics Answers ContentViewEvent.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent {
    public ContentViewEvent() {
        super("contentView");
    }

    public ContentViewEvent putCustomAttribute(String key, String value) {
        c.put(key, value);
        return this;
    }
}
