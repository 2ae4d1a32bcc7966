// Stand-in for the media library's playback metrics reporter: the platform session its events go to.
package analytics;

import android.media.metrics.PlaybackSession;

public class AnalyticsReporter {
    public PlaybackSession playbackSession;
}
