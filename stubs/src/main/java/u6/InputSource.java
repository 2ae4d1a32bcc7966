// Stand-in for the renamed input stream type the byte-array reader takes.
package u6;

import java.io.IOException;
import java.io.InputStream;

public final class InputSource {
    private final InputStream in;

    public InputSource(InputStream in) {
        this.in = in;
    }

    public int read(byte[] buf, int off, int len) throws IOException {
        return in.read(buf, off, len);
    }

    public int read() throws IOException {
        return in.read();
    }
}
