// Stand-in for the media player's playlist timeline: the child timelines one after another.
package player;

import timeline.Timeline;

public class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline... timelines) {
        this.timelines = timelines;
        for (Timeline t : timelines) {
            periods.putAll(t.periods);
        }
    }
}
