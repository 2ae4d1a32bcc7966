// Stand-in for the view-compat library's window insets wrapper around the platform's WindowInsets.
package viewcompat;

import android.view.WindowInsets;

public final class WindowInsetsData {
    public final InsetsImpl impl;

    WindowInsetsData(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }
}
