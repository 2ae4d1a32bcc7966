// Stand-in for the media player's internal state: pending work, masking values, playlist holders, listeners.
package player;

import analytics.AnalyticsCollector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import timeline.PeriodWindow;
import timeline.Timeline;

public class PlayerState {
    public int pendingOperations;
    public int discontinuityReason;
    public boolean hasPendingPrepare;
    public PlaybackPosition playbackInfo;
    public int nextUpdateWindowIndex = -1;
    public long nextPendingInitialSeekPositionUs;
    public final List<PeriodHolder> mediaSourceHolders = new ArrayList<>();
    public final PeriodWindow tempPeriod = new PeriodWindow();
    public final Set<Object> listeners = new CopyOnWriteArraySet<>();
    public AnalyticsCollector analyticsCollector;
    /** The current media metadata. */
    public b1.C_2 o0;
    /** Every notifyPositionUpdate call, its arguments in order. */
    public final List<List<Object>> positionUpdates = new ArrayList<>();

    /** Index of the holder whose timeline has the current period, else the masking index. */
    public int getCurrentWindowIndex() {
        for (int i = 0; i < mediaSourceHolders.size(); i++) {
            Timeline t = mediaSourceHolders.get(i).timeline;
            if (t != null && t.periods.containsKey(playbackInfo.mediaPeriodId.periodUid)) {
                return i;
            }
        }
        return nextUpdateWindowIndex;
    }

    /**
     * Stores the info and records the call; unlike the media library's player, it notifies no
     * listener.
     */
    public void notifyPositionUpdate(PlaybackPosition info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long maskingPositionUs, int maskingWindowIndex, boolean repeat) {
        playbackInfo = info;
        positionUpdates.add(Arrays.asList(info, timelineChangeReason, positionDiscontinuity, discontinuityReason,
                maskingPositionUs, maskingWindowIndex, repeat));
    }
}
