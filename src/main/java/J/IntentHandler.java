/*
 * A single-method callback that receives an Intent; InstallResultReceiver hands install statuses
 * to one.
 */
package J;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
