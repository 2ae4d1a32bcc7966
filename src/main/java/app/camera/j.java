package app.camera;

/** Owner of the scanner factory call (ActionFunction kind 0). */
public final class j {
}
