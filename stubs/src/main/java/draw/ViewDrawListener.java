// Stand-in for the view library's one-shot draw listener: runs the action on the view's next draw,
// then removes itself.
package draw;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener {
    private final View view;
    private final Runnable action;
    private boolean done;

    public ViewDrawListener(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onDraw() {
        if (done) {
            return;
        }
        done = true;
        action.run();
        // A draw listener may not be removed while draws are being dispatched.
        view.post(() -> view.getViewTreeObserver().removeOnDrawListener(this));
    }
}
