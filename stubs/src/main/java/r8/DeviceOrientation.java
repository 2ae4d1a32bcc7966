// Stand-in for the UI engine's renamed device orientation, as the host is told about it.
package r8;

public enum DeviceOrientation {
    PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT
}
