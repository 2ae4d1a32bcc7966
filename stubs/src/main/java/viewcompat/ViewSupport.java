// Stand-in for the view-compat library's view helpers: an insets animation callback is registered
// as the platform's WindowInsetsAnimation.Callback (API 30+), which hands the platform's animation
// events to it in the stand-in types.
package viewcompat;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import animation.AnimationCallback;

import bounds.AnimationBounds;

import geometry.EdgeInsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public final class ViewSupport {
    /** The animation callback registered on each view. */
    public static final WeakHashMap<View, AnimationCallback> tags = new WeakHashMap<>();

    /** A null callback unregisters; below API 30 the platform has no insets animations. */
    public static void setAnimationCallback(View view, AnimationCallback callback) {
        if (callback == null) {
            tags.remove(view);
        } else {
            tags.put(view, callback);
        }
        // Below API 30 nothing is registered here, so the callback never runs; the view-compat
        // library emulates these animations on API 21 to 29.
        if (Build.VERSION.SDK_INT >= 30) {
            view.setWindowInsetsAnimationCallback(callback == null ? null : new Bridge(callback));
        }
    }

    private static final class Bridge extends WindowInsetsAnimation.Callback {
        private final AnimationCallback callback;
        // One wrapper per running animation, so the callback sees the same object throughout.
        private final HashMap<WindowInsetsAnimation, InsetsAnimation> running = new HashMap<>();

        Bridge(AnimationCallback callback) {
            // The dispatch mode is fixed here; the view-compat library passes the dispatch mode
            // the wrapped callback reports.
            super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
            this.callback = callback;
        }

        private InsetsAnimation wrap(WindowInsetsAnimation animation) {
            InsetsAnimation wrapped = running.get(animation);
            if (wrapped == null) {
                wrapped = new InsetsAnimation(animation);
                running.put(animation, wrapped);
            }
            return wrapped;
        }

        private static Insets insets(EdgeInsets e) {
            return Insets.of(e.left, e.top, e.right, e.bottom);
        }

        @Override
        public void onPrepare(WindowInsetsAnimation animation) {
            callback.onPrepare(wrap(animation));
        }

        @Override
        public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation,
                WindowInsetsAnimation.Bounds bounds) {
            AnimationBounds result = callback.onStart(wrap(animation),
                    new AnimationBounds(InsetsImpl.edges(bounds.getLowerBound()),
                            InsetsImpl.edges(bounds.getUpperBound())));
            return new WindowInsetsAnimation.Bounds(insets(result.lower), insets(result.upper));
        }

        @Override
        public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> animations) {
            List<InsetsAnimation> wrapped = new ArrayList<>(animations.size());
            for (WindowInsetsAnimation animation : animations) {
                wrapped.add(wrap(animation));
            }
            return callback.onProgress(new WindowInsetsData(insets), wrapped).impl.insets;
        }

        @Override
        public void onEnd(WindowInsetsAnimation animation) {
            callback.onEnd(wrap(animation));
            running.remove(animation);
        }
    }
}
