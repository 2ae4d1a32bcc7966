// Stand-in for the camera library's one-shot capture result listener.
package capture;

import android.hardware.camera2.TotalCaptureResult;

public interface CaptureListener {
    boolean matches(TotalCaptureResult result);
}
