// Stand-in for the camera library's session error codes.
package camera;

public enum SessionErrorCode {
    SESSION_ERROR_SURFACE_NEEDS_RESET
}
