/*
 * A static switch read before every keyboard log. channel must be set before logToChannel is
 * called, and logVerbose ensures this by checking it first.
 */
package logging;

import android.util.Log;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import s8.MethodChannel;

/** The keyboard plugin's log switch: off, to the platform log, or (channel set) to the UI side. */
public final class KeyboardLog {
    public static boolean enabled;
    public static MethodChannel channel;

    public static void logToChannel(String level, String message) {
        // The map carries a one-letter level, such as v or i, and the message; no answer is
        // expected.
        channel.invoke("log", MapsKt.mapOf(new Pair("level", level), new Pair("message", message)), null);
    }

    public static void logVerbose(String message) {
        if (enabled) {
            if (channel == null) {
                Log.v("super_keyboard", message);
            } else {
                logToChannel("v", message);
            }
        }
    }
}
