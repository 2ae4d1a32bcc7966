// Stand-in for the camera library's session error callback.
package camera;

public interface SessionCallback {
    void onError(SessionSurface surface, SessionErrorCode code);
}
