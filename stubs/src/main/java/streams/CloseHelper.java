// Stand-in for the Kotlin standard library's closeFinally under a readable name; forwards to kotlin.io.CloseableKt.
package streams;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CloseHelper {
    /** Closes the resource; a failure while closing is added to cause as suppressed. */
    public static void closeFinally(Closeable resource, Throwable cause) {
        CloseableKt.closeFinally(resource, cause);
    }
}
