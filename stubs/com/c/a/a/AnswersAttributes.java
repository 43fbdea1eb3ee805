// Stand-in for Crashlytics Answers AnswersAttributes: the key/value attributes of an event.
package com.c.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnswersAttributes {
    final Map<String, Object> attributes = new LinkedHashMap<>();

    /** put(String, String) */
    public void a(String key, String value) {
        attributes.put(key, value);
    }

    /** put(String, Number) */
    public void a(String key, Number value) {
        attributes.put(key, value);
    }

    @Override
    public String toString() {
        return attributes.toString();
    }
}
