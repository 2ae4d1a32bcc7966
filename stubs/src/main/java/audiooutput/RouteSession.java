// Stand-in for the media library's audio output session: its route monitor.
package audiooutput;

public class RouteSession {
    public RouteMonitor monitor;
}
