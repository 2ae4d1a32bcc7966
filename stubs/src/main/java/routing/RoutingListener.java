// Stand-in for the media library's audio routing listener: its handler, the route it watches and the resources it reports to.
package routing;

import android.os.Handler;
import audiooutput.RouteHolder;
import resources.ResourceHolder;

public class RoutingListener {
    public Handler handler;
    public RouteHolder routeHolder;
    public ResourceHolder resources;
}
