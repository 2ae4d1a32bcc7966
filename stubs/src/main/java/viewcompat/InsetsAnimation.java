// Stand-in for the view-compat library's insets animation: `impl` reads the platform's
// WindowInsetsAnimation it wraps.
package viewcompat;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimation {
    public final Impl impl;

    InsetsAnimation(WindowInsetsAnimation animation) {
        this.impl = new Impl(animation);
    }

    public static final class Impl {
        private final WindowInsetsAnimation animation;

        Impl(WindowInsetsAnimation animation) {
            this.animation = animation;
        }

        public int typeMask() {
            return animation.getTypeMask();
        }

        public float fraction() {
            return animation.getFraction();
        }
    }
}
