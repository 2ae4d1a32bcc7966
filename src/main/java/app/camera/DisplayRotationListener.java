/*
 * Listens for display changes and reacts only to onDisplayChanged. It passes the current rotation
 * to the controller's optional callback A, then compares the controller's orientation with its
 * cached value z. When they differ, z is updated and a task is posted to the main thread;
 * identical repeated changes post nothing.
 */
package app.camera;

import E8.I_2;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;

/** A {@link DisplayManager.DisplayListener} that tracks display rotation changes. */
public final class DisplayRotationListener implements DisplayManager.DisplayListener {
    public final I_2 controller;

    public DisplayRotationListener(I_2 controller) {
        this.controller = controller;
    }

    @Override
    public void onDisplayChanged(int displayId) {
        J.s_2 cb = (J.s_2) controller.A;
        if (cb != null) {
            cb.b(controller.l().getRotation());
        }
        r8.DeviceOrientation newOrientation = controller.m();
        // z is updated before posting, so a second callback with the same orientation finds no
        // change and posts no further task.
        if (newOrientation != controller.z) {
            controller.z = newOrientation;
            new Handler(Looper.getMainLooper())
                    .post(new N.b_2(29, controller, newOrientation));
        }
    }


    @Override
    public void onDisplayAdded(int displayId) {}

    @Override
    public void onDisplayRemoved(int displayId) {}
}
