/*
 * Slides and fades one side's protection view through its holder. Both calls do nothing until the
 * holder has a wrapper.
 */
package insets;

import android.view.View;

/** A protection on one side (1 left, 2 top, 4 right, 8 bottom) that follows that side's insets. */
public final class AnimatedInset {
    public int side;
    public InsetsViewHolder holder;

    /** Shows ratio of the protection's extent; the rest slides out past its side. */
    public void applyInsetRatio(float ratio) {
        View view = view();
        if (view == null) {
            return;
        }
        // Example: for the left side with width 40 and ratio 0.25, out is 0.75 and translationX is
        // -30; ratio 1 puts the view in place. Other side values move nothing.
        float out = 1f - ratio;
        if (side == 1) {
            view.setTranslationX(-view.getWidth() * out);
        } else if (side == 2) {
            view.setTranslationY(-view.getHeight() * out);
        } else if (side == 4) {
            view.setTranslationX(view.getWidth() * out);
        } else if (side == 8) {
            view.setTranslationY(view.getHeight() * out);
        }
    }

    /** The protection's opacity. */
    public void applyFraction(float fraction) {
        View view = view();
        if (view != null) {
            view.setAlpha(fraction);
        }
    }

    View view() {
        // holder must be set before use; only a missing wrapper is tolerated.
        return holder.protectionWrapper == null ? null : holder.protectionWrapper.view;
    }
}
