// Stand-in for the camera library's surface controller: reset() releases and drops its surface.
package session;

import android.view.Surface;

public class SurfaceController {
    public Surface surface;

    public void reset() {
        if (surface != null) {
            surface.release();
        }
        surface = null;
    }
}
