// Stand-in for the Kotlin standard library's file deletion under a readable name; forwards to kotlin.io.FilesKt.
package files;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileHelper {
    /** Deletes the file or directory with everything in it; false if anything was left. */
    public static boolean delete(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
