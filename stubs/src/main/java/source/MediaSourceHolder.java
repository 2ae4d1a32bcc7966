// Stand-in for the media library's media source holder: its resources.
package source;

import resources.ResourceHolder;

public class MediaSourceHolder {
    public ResourceHolder resources;
}
