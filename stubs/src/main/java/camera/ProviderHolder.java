// Stand-in for the camera library's surface provider holder: its surface controller and lock.
package camera;

import session.LockHolder;
import session.SurfaceController;

public class ProviderHolder {
    public SurfaceController surfaceController;
    public LockHolder lock;
}
