// Stand-in for the media player's playlist entry: the timeline of one media source.
package player;

import timeline.Timeline;

public class PeriodHolder {
    public Timeline timeline;
}
