// Stand-in for the view-compat library's insets listener lambda (kind 6: the insets holder's
// placeholder view): keeps the holder's insets and its listeners' full extents up to date.
package listeners;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import geometry.EdgeInsets;

import insets.ColorInsetsListener;
import insets.ViewInsetsHolder;

import viewcompat.InsetsImpl;

public final class ApplyInsetsListener implements View.OnApplyWindowInsetsListener {
    private final ViewInsetsHolder holder;

    /** Only kind 6 (owner: an insets.ViewInsetsHolder) is used. */
    public ApplyInsetsListener(int kind, Object owner) {
        this.holder = (ViewInsetsHolder) owner;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            // System bars and tappable elements, as the holder's animation callback reads them.
            holder.currentInsets = EdgeInsets.combine(InsetsImpl.edges(insets.getInsets(519)),
                    InsetsImpl.edges(insets.getInsets(64)));
            holder.targetInsets = EdgeInsets.combine(InsetsImpl.edges(insets.getInsetsIgnoringVisibility(519)),
                    InsetsImpl.edges(insets.getInsetsIgnoringVisibility(64)));
            for (Object listener : holder.listeners) {
                ((ColorInsetsListener) listener).insets = holder.targetInsets;
            }
        }
        return insets;
    }
}
