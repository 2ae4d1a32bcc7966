// Stand-in for the Kotlin standard library's InputStream.copyTo under a readable name; forwards to kotlin.io.ByteStreamsKt.
package streams;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class StreamCopier {
    /** Copies input to output with an 8 KiB buffer; returns the byte count. */
    public static long copy(InputStream input, OutputStream output) {
        return ByteStreamsKt.copyTo(input, output, 8192);
    }
}
