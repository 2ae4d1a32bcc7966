// Stand-in for the media library's resource holder: the factory it was built with.
package resources;

public class ResourceHolder {
    public Object factory;
}
