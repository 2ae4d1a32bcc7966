// Stand-in for the window-layout library's sidecar bridge: it remembers each activity's window,
// which the real one hands to the device's window extension (there is none here).
package sidecar;

import android.app.Activity;
import android.os.IBinder;

import java.util.WeakHashMap;

public final class SidecarBridge {
    private final WeakHashMap<Activity, IBinder> windows = new WeakHashMap<>();

    public void registerWindow(IBinder windowToken, Activity activity) {
        windows.put(activity, windowToken);
    }
}
