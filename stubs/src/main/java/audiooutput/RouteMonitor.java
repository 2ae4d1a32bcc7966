// Stand-in for the media library's audio capabilities monitor: the routed device and the updates it published.
package audiooutput;

import android.content.Context;
import android.media.AudioDeviceInfo;
import java.util.ArrayList;
import java.util.List;
import timeline.TrackSelectionHolder;

public class RouteMonitor {
    public AudioDeviceInfo routedDevice;
    public Context context;
    public TrackSelectionHolder selection;
    public final List<RouteUpdater> published = new ArrayList<>();

    public void publish(RouteUpdater update) {
        published.add(update);
    }
}
