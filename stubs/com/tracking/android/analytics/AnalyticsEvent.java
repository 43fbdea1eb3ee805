// Stand-in for the older analytics facade com.tracking.android.analytics.AnalyticsEvent: a named event.
package com.tracking.android.analytics;

public class AnalyticsEvent {
    final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }
}
