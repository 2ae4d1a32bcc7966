// Stand-in for the view-compat library's insets listener setter: the platform's own.
package viewcompat;

import android.view.View;

public final class ViewInsetsApi {
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
