// Stand-in for the media library's media source factory: its preload sources by uri.
package source;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;
import preload.PreloadSource;

public class MediaSourceFactory {
    public static class PreloadState {
        public final Map<Uri, PreloadSource> preloadSources = new HashMap<>();
    }

    public final PreloadState preloadState = new PreloadState();
}
