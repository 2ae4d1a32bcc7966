// Stand-in for the media library's audio output route.
package audiooutput;

public class RouteHolder {
}
