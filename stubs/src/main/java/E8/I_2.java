// Stand-in for the camera plugin's renamed device orientation manager.
package E8;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

import java.util.function.Consumer;

import r8.f_2;

public class I_2 {
    /** Told the display rotation on every display change; may be null. */
    public J.s_2 A;
    /** The orientation last handed on. */
    public f_2 z;
    private final Context context;
    private final Consumer<f_2> orientationListener;

    public I_2(Context context, Consumer<f_2> orientationListener) {
        this.context = context;
        this.orientationListener = orientationListener;
    }

    public Display l() {
        return ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE))
                .getDisplay(Display.DEFAULT_DISPLAY);
    }

    /** The UI orientation from the display rotation and the configured orientation. */
    public f_2 m() {
        int rotation = l().getRotation();
        boolean firstHalf = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90;
        if (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            return firstHalf ? f_2.LANDSCAPE_LEFT : f_2.LANDSCAPE_RIGHT;
        }
        return firstHalf ? f_2.PORTRAIT_UP : f_2.PORTRAIT_DOWN;
    }

    /** Hands a changed orientation to the listener (the UI side). */
    public void sendOrientation(f_2 orientation) {
        orientationListener.accept(orientation);
    }
}
