// Stand-in for the media library's audio capabilities update: the output device and the selection it applies to.
package audiooutput;

import android.content.Context;
import android.media.AudioDeviceInfo;
import timeline.TrackSelectionHolder;

public record RouteUpdater(TrackSelectionHolder selection, AudioDeviceInfo device) {
    public static RouteUpdater build(Context context, TrackSelectionHolder selection, AudioDeviceInfo device) {
        return new RouteUpdater(selection, device);
    }
}
