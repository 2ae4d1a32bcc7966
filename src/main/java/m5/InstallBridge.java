package m5;

import android.content.Intent;

import J.IntentHandler;

/** Links InstallResultReceiver to the attached installer plugin. */
public final class InstallBridge {
    /** The attached plugin's status handler, or null when none is attached. */
    public static IntentHandler handler;
    /** A status that arrived while no handler was set. */
    public static Intent pendingIntent;
}
