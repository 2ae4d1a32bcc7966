// Stand-in for the camera library's capture session opener: its parameters and the session last built.
package session;

import capture.CaptureSession;
import events.EventSink;
import java.util.concurrent.atomic.AtomicReference;

public class CaptureController {
    public final AtomicReference<CaptureSession> pendingBuilder = new AtomicReference<>();
    public Object sessionParams;

    public CaptureSession buildSession(EventSink executor, Object sessionParams, int attempt) {
        return new CaptureSession();
    }
}
