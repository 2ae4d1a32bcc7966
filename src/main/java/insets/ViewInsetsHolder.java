/*
 * Holds the state shared by a container's ColorInsetsListeners and sets up a hidden
 * ColorTrackingView. The constructor wires an insets listener and an InsetsAnimationCallback to
 * that placeholder. It then adds the placeholder as the container's first child, or leaves that to
 * an AttachStateListener.
 */
package insets;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import geometry.EdgeInsets;

import java.util.ArrayList;
import java.util.WeakHashMap;

import listeners.ApplyInsetsListener;

import viewcompat.ViewInsetsApi;
import viewcompat.ViewSupport;

public final class ViewInsetsHolder {
    /**
     * Iterated from the end by ColorTrackingView and InsetsAnimationCallback, which treat the
     * entries as ColorInsetsListener instances.
     */
    public final ArrayList listeners;
    public EdgeInsets targetInsets;
    public EdgeInsets currentInsets;
    /**
     * Starts from the container's ColorDrawable color, or 0 otherwise, and is later compared and
     * updated by ColorTrackingView.
     */
    public int backgroundColor;
    public final ColorTrackingView placeholder;

    public ViewInsetsHolder(ViewGroup container) {
        this.listeners = new ArrayList();
        this.targetInsets = EdgeInsets.NONE;
        this.currentInsets = this.targetInsets;
        Drawable backgroundDrawable = container.getBackground();
        int color = 0;

        if (backgroundDrawable instanceof ColorDrawable) {
            color = ((ColorDrawable) backgroundDrawable).getColor();
        }

        this.backgroundColor = color;

        this.placeholder = new ColorTrackingView(this, container.getContext(), container);
        // Set to GONE with willNotDraw, the placeholder takes no layout space and skips its own
        // drawing.
        this.placeholder.setVisibility(View.GONE);
        this.placeholder.setWillNotDraw(true);
        ApplyInsetsListener applyInsetsListener = new ApplyInsetsListener(6, this);
        WeakHashMap tags = ViewSupport.tags;
        ViewInsetsApi.setInsetsListener(this.placeholder, applyInsetsListener);
        ViewSupport.setAnimationCallback(this.placeholder, new InsetsAnimationCallback(this));

        // A child whose attach state differs from the container delays adding the placeholder.
        View pendingChild = null;
        for (int index = container.getChildCount() - 1; index >= 0; index--) {
            View child = container.getChildAt(index);
            if (child.isAttachedToWindow() != container.isAttachedToWindow()) {
                pendingChild = child;
                break;
            }
        }

        if (pendingChild == null) {

            container.addView(this.placeholder, 0);

        } else {

            // Kind 0 of AttachStateListener adds the placeholder at index 0 on this child's next
            // attach or detach, then unregisters itself.
            pendingChild.addOnAttachStateChangeListener(new AttachStateListener(container, this.placeholder, 0));

        }

    }
}
