// Stand-in for the camera library's capture session: the listeners waiting for a capture result.
package capture;

import java.util.HashSet;

public class CaptureSession {
    public final HashSet<CaptureListener> captureListeners = new HashSet<>();
}
