// Stand-in for the embedded UI engine's activity binding: the host activity and the result
// listeners plugins add; activity.BaseActivity forwards results to them.
package p8;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import s8.ActivityResultListener;
import s8.RequestPermissionsResultListener;

public final class ActivityPluginBinding {
    private final Activity activity;
    public final List<ActivityResultListener> activityResultListeners = new ArrayList<>();
    public final List<RequestPermissionsResultListener> permissionsResultListeners = new ArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    /**
     * This stub has no matching remove, unlike Flutter's binding, which offers
     * removeRequestPermissionsResultListener.
     */
    public void addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
        permissionsResultListeners.add(listener);
    }
}
