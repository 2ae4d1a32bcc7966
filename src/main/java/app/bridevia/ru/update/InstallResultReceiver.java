/*
 * Forwards each install status broadcast to the attached handler, or parks it in InstallBridge
 * when none is set.
 */
package app.bridevia.ru.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import J.IntentHandler;

import m5.InstallBridge;

/** Receives the install session status and hands it to the installer plugin through InstallBridge. */
public final class InstallResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The handler is read once into a local, so the null check and the call see the same
        // handler. A second unhandled status overwrites the first.
        IntentHandler handler = InstallBridge.handler;
        if (handler != null) {
            handler.handle(intent);
        } else {
            // Kept until a plugin attaches and drains it.
            InstallBridge.pendingIntent = intent;
        }
    }
}
