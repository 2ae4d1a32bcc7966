// Stand-in for the embedded UI engine's platform-view runnable (kind 0, owner an
// insets.AttachStateListener): after the host view's first draw, posts the listener's target, a
// Runnable, to run on the host view's thread.
package io.flutter.plugin.platform;

import android.view.View;

import insets.AttachStateListener;

public final class A_2 implements Runnable {
    private final AttachStateListener owner;

    /** Only kind 0 is used. */
    public A_2(int kind, Object owner) {
        this.owner = (AttachStateListener) owner;
    }

    @Override
    public void run() {
        ((View) owner.host).post((Runnable) owner.target);
    }
}
