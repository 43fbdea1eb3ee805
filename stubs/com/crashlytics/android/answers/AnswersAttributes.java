// Stand-in for Crashlytics Answers AnswersAttributes: the key/value attributes of an event.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnswersAttributes {
    final Map<String, Object> attributes = new LinkedHashMap<>();

    public void put(String key, String value) {
        attributes.put(key, value);
    }

    public void put(String key, Number value) {
        attributes.put(key, value);
    }

    @Override
    public String toString() {
        return attributes.toString();
    }
}
