// Stand-in for the camera plugin's renamed device orientation manager.
package E8;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

import java.util.function.Consumer;

import r8.DeviceOrientation;

public class I_2 {
    /** Told the display rotation on every display change; may be null. */
    public J.s_2 A;
    /** The orientation last handed on. */
    public DeviceOrientation z;
    private final Context context;
    private final Consumer<DeviceOrientation> orientationListener;

    public I_2(Context context, Consumer<DeviceOrientation> orientationListener) {
        this.context = context;
        this.orientationListener = orientationListener;
    }

    public Display l() {
        return ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE))
                .getDisplay(Display.DEFAULT_DISPLAY);
    }

    /** The UI orientation from the display rotation and the configured orientation. */
    public DeviceOrientation m() {
        int rotation = l().getRotation();
        boolean firstHalf = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90;
        if (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            return firstHalf ? DeviceOrientation.LANDSCAPE_LEFT : DeviceOrientation.LANDSCAPE_RIGHT;
        }
        return firstHalf ? DeviceOrientation.PORTRAIT_UP : DeviceOrientation.PORTRAIT_DOWN;
    }

    /** Hands a changed orientation to the listener (the UI side). */
    public void sendOrientation(DeviceOrientation orientation) {
        orientationListener.accept(orientation);
    }
}
