/*
 * Completes a pending permission request when the platform delivers the results for request code
 * 1001. Only the first grant result decides the outcome: the request's callback receives true or
 * false, and the pending request is then cleared so it is not answered twice. Other request codes,
 * or results with nothing pending, return false and leave the state untouched.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import s8.RequestPermissionsResultListener;

public final class PermissionResultHandler implements RequestPermissionsResultListener {

    public Activity activity;

    public PermissionRequest pendingResult;

    @Override
    public boolean onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Returning false for other codes leaves those results to other registered listeners.
        if (requestCode != 1001) {
            return false;
        }
        PermissionRequest result = this.pendingResult;
        if (result == null) {
            return false;
        }

        // An empty result array, as when the request is interrupted, counts as denied; only the
        // first permission's result is read.
        boolean granted =
            grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        result.callback.invoke(granted);
        // Cleared after the callback, so a repeated result for code 1001 finds nothing pending and
        // returns false.
        this.pendingResult = null;
        return true;
    }
}
