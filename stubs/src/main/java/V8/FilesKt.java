// Stand-in for the Kotlin standard library's FilesKt under its renamed name; forwards to kotlin.io.FilesKt.
package V8;

import java.io.File;

public final class FilesKt {
    public static boolean deleteRecursively(File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }
}
