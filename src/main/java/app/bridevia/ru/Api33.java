/*
 * Gathers calls that exist only from API 33 on: the typed reads of EXTRA_STREAM and the install
 * session's package source. Callers must check the SDK level first, since these overloads are
 * absent on older platforms.
 */
package app.bridevia.ru;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;

import java.util.ArrayList;

/** The API 33 forms of calls whose older forms stand beside their callers. */
public final class Api33 {
    /** The shared stream Uri of a SEND intent, or null. */
    public static Uri sharedStream(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    /** The shared stream Uris of a SEND_MULTIPLE intent, or null. */
    public static ArrayList<Uri> sharedStreams(Intent intent) {
        return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    /** The app installs its own updates, so it declares itself the package source, as a store does. */
    public static void declareStoreSource(PackageInstaller.SessionParams params) {
        params.setPackageSource(PackageInstaller.PACKAGE_SOURCE_STORE);
    }
}
