/*
 * A hidden view that re-reads its container's background color on each configuration change and
 * pushes it to the ViewInsetsHolder's listeners when it differs from the stored color.
 */
package insets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ColorTrackingView extends View {
    public final ViewInsetsHolder holder;
    public final ViewGroup container;

    public ColorTrackingView(ViewInsetsHolder holder, Context context, ViewGroup container) {
        super(context);
        this.holder = holder;
        this.container = container;
    }

    // Forwards a changed background color of the container to the holder's listeners.
    @Override
    public final void onConfigurationChanged(Configuration newConfiguration) {
        Drawable background = this.container.getBackground();
        // A background that is not a ColorDrawable, or no background at all, counts as color 0.
        int backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        if (this.holder.backgroundColor != backgroundColor) {
            this.holder.backgroundColor = backgroundColor;
            ArrayList colorInsetsListeners = this.holder.listeners;
            // Listeners are notified from the last index down to the first; with an empty list,
            // size is -1 and the loop is skipped.
            int size = colorInsetsListeners.size() - 1;
            if (size >= 0) {
                while (true) {
                    ((ColorInsetsListener) colorInsetsListeners.get(size)).onColorChanged(backgroundColor);
                    if (size == 0) {
                        break;
                    }
                    --size;
                }
            }
        }
    }

}
