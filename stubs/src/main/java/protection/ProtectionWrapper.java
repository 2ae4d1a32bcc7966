// Stand-in for the insets library's protection wrapper: the view drawn behind one system bar.
package protection;

import android.view.View;

public final class ProtectionWrapper {
    public View view;
}
