// Stand-in for the media player's playback info: timeline, playing period and positions.
package player;

import period.MediaPeriodId;
import timeline.Timeline;

public class PlaybackPosition {
    public Timeline timeline;
    public MediaPeriodId mediaPeriodId;
    public long positionUs;
    public long currentPositionUs;
}
