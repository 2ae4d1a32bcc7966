/*
 * A one-shot attach-state listener whose action depends on kind, with host and target holding
 * objects specific to that kind. Kind 0 inserts a ColorTrackingView into a ViewGroup on the
 * watched view's first attach or detach. Kind 1 hands an Activity's window token to a
 * SidecarBridge on attach. Any other kind installs a ViewDrawListener on the host view on attach.
 * Every acting branch unregisters the listener, so each instance acts at most once.
 */
package insets;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import draw.ViewDrawListener;

import io.flutter.plugin.platform.A_2;

import java.lang.ref.WeakReference;

import sidecar.SidecarBridge;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object host;
    public final Object target;

    private final void onViewChanged(View view) {

    }

    @Override
    public final void onViewAttachedToWindow(View view) {

        switch (this.kind) {
            case 0:
                ((ViewGroup) this.host).addView((ColorTrackingView) this.target, 0);
                // Removing the listener right after inserting keeps a later attach-state change
                // from adding the same placeholder a second time.
                view.removeOnAttachStateChangeListener(this);
                break;
            case 1:
                // The listener is removed before the lookups, so it does not run again even when
                // the Activity has been collected or has no window token.
                view.removeOnAttachStateChangeListener(this);
                Activity activity = (Activity) ((WeakReference) this.target).get();
                IBinder windowToken = null;

                if (activity != null) {

                    Window window = activity.getWindow();

                    if (window != null) {

                        WindowManager.LayoutParams attributes = window.getAttributes();

                        if (attributes != null) {

                            windowToken = attributes.token;

                        }

                    }

                }

                if (activity != null && windowToken != null) {

                    ((SidecarBridge) this.host).registerWindow(windowToken, activity);

                }
                break;
            default:
                View hostView = (View) this.host;

                ViewDrawListener onDrawListener = new ViewDrawListener(hostView, new A_2(0, this));

                hostView.getViewTreeObserver().addOnDrawListener(onDrawListener);

                // Removal uses the host view rather than the callback argument, so this branch
                // assumes the listener was registered on the host itself.
                hostView.removeOnAttachStateChangeListener(this);
        }

    }

    @Override
    public final void onViewDetachedFromWindow(View view) {

        switch (this.kind) {
            case 0:
                ((ViewGroup) this.host).addView((ColorTrackingView) this.target, 0);
                view.removeOnAttachStateChangeListener(this);
                break;
        }

    }

    public AttachStateListener(View view, Object placeholder, int kind) {
        this.kind = kind;
        this.host = view;
        this.target = placeholder;
    }

    public AttachStateListener(SidecarBridge sidecarCompat, Activity activity) {
        this.kind = 1;

        this.host = sidecarCompat;
        this.target = new WeakReference(activity);
    }
}
