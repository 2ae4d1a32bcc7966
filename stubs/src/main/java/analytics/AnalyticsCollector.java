// Stand-in for the media library's analytics collector: stamps events with time and period, and keeps what was sent.
package analytics;

import android.os.SystemClock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import period.MediaPeriodId;

public class AnalyticsCollector {
    public record EventTime(long realtimeMs, MediaPeriodId periodId) {
    }

    public static class PeriodQueue {
        public MediaPeriodId readingPeriodId;
    }

    public final PeriodQueue periodQueue = new PeriodQueue();
    /** Each sent event as [eventTime, eventFlag, event]. */
    public final List<List<Object>> sent = new ArrayList<>();

    public EventTime createEventTime(MediaPeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    /**
     * Only records the event; unlike Media3's collector, it reaches no listener.
     */
    public void sendEvent(EventTime eventTime, int eventFlag, AnalyticsEventFunction event) {
        sent.add(Arrays.asList(eventTime, eventFlag, event));
    }
}
