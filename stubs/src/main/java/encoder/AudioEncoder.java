// Stand-in for the recording library's audio encoder: writes the PCM it is given to its output once started.
package encoder;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AudioEncoder extends FilterOutputStream {
    private boolean started;

    public AudioEncoder(OutputStream out) {
        super(out);
    }

    public void start() {
        started = true;
    }

    public void encode(byte[] pcm) throws IOException {
        if (!started) {
            throw new IllegalStateException("encoder not started");
        }
        out.write(pcm);
    }
}
