// Stand-in for the media library's analytics listener event, chosen by kind.
package analytics;

public record AnalyticsEventFunction(int kind) {
}
