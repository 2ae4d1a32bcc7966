/*
 * Holds the call to answer and the staged APK together until the install status arrives; the kind
 * argument is not stored.
 */
package m2;

import java.io.File;

import s8.Result;

/** The in-flight install: the call to answer and the staged APK. */
public final class PendingInstall {
    public final Result result;
    public final File file;

    /** kind is always 1 (an install). */
    public PendingInstall(int kind, Result result, File file) {
        this.result = result;
        this.file = file;
    }
}
