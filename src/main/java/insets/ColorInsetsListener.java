/*
 * Pushes color changes and the end of bar animations to every registered AnimatedInset. The list
 * is raw, so it must hold only AnimatedInset objects or the casts throw.
 */
package insets;

import android.view.View;

import geometry.EdgeInsets;

import java.util.ArrayList;

/**
 * Keeps a group of protections (AnimatedInset) in step with the container's background color
 * and the system bar insets; insets is the bars' full extent.
 */
public final class ColorInsetsListener {
    /** Insets animations of the system bars now running. */
    public int animationCount;
    public EdgeInsets insets = EdgeInsets.NONE;
    public final ArrayList animatedInsets = new ArrayList();

    public void onColorChanged(int color) {
        for (Object animatedInset : animatedInsets) {
            View view = ((AnimatedInset) animatedInset).view();
            // Protections whose wrapper is not yet set are skipped and get no color.
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    /** No bar animation runs any more, so no protection stays partly faded. */
    public void onAnimationsEnded() {
        for (Object animatedInset : animatedInsets) {
            ((AnimatedInset) animatedInset).applyFraction(1f);
        }
    }
}
