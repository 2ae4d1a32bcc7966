/*
 * Writes an error entry with the stack trace, and String.valueOf prints a null message as null.
 */
package callback;

import android.util.Log;

/** Logs a failed callback under the callback's name. */
public final class ErrorLogger {
    public static void log(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
