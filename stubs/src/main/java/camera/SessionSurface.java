// Stand-in for the camera library's session surface.
package camera;

public class SessionSurface {
}
