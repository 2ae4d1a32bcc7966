// Stand-in for the view-compat library's insets animation bounds: the insets at the animation's
// two ends.
package bounds;

import geometry.EdgeInsets;

public final class AnimationBounds {
    public final EdgeInsets lower;
    public final EdgeInsets upper;

    public AnimationBounds(EdgeInsets lower, EdgeInsets upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
