/*
 * Needs API 26 or later, where setInstallReason exists, so callers must check the level first.
 */
package recording;

import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

/** The API 26 install session setting. */
public final class SessionParamsHelper {
    /** The update install is started by the user. */
    public static void applyOreoSettings(PackageInstaller.SessionParams params) {
        params.setInstallReason(PackageManager.INSTALL_REASON_USER);
    }
}
