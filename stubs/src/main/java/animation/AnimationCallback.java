// Stand-in for the view-compat library's insets animation callback. viewcompat.ViewSupport
// registers it on a view as the platform's WindowInsetsAnimation.Callback.
package animation;

import bounds.AnimationBounds;

import java.util.List;

import viewcompat.InsetsAnimation;
import viewcompat.WindowInsetsData;

public abstract class AnimationCallback {
    /**
     * The two arguments are the original build's merged-class arguments; the stand-in needs
     * neither (every callback lets the animation go on to the views below).
     */
    public AnimationCallback(int kind, boolean flag) {
    }

    public abstract void onPrepare(InsetsAnimation animation);

    public abstract AnimationBounds onStart(InsetsAnimation animation, AnimationBounds bounds);

    /** runningAnimations holds InsetsAnimation objects. */
    public abstract WindowInsetsData onProgress(WindowInsetsData insets, List runningAnimations);

    public abstract void onEnd(InsetsAnimation animation);
}
