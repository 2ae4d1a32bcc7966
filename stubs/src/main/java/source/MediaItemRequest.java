// Stand-in for the media library's media item request.
package source;

import android.net.Uri;

public class MediaItemRequest {
    public Uri uri;
}
