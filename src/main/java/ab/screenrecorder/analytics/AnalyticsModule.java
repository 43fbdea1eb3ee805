/*
 * Empty class whose instance AnalyticsProvideFactory.create takes as its argument.
 */
package ab.screenrecorder.analytics;

public final class AnalyticsModule {
}
