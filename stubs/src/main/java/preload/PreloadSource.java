// Stand-in for the media library's preloading source: the uri it loads and whether loading finished.
package preload;

import android.net.Uri;

public class PreloadSource {
    public boolean loadingComplete;
    public Uri uri;

    public void markLoaded(boolean loaded) {
        loadingComplete = loaded;
    }

    public void startLoading(Uri uri) {
        this.uri = uri;
    }
}
