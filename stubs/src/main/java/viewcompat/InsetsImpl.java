// Stand-in for the view-compat library's window insets implementation: reads the platform's
// WindowInsets (type masks are the platform's WindowInsets.Type bits).
package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;

import geometry.EdgeInsets;

public final class InsetsImpl {
    final WindowInsets insets;

    InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public EdgeInsets getInsets(int typeMask) {
        return edges(insets.getInsets(typeMask));
    }

    public boolean isVisible(int typeMask) {
        return insets.isVisible(typeMask);
    }

    public static EdgeInsets edges(Insets i) {
        return new EdgeInsets(i.left, i.top, i.right, i.bottom);
    }
}
