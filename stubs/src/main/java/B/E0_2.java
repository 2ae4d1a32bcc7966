// Stand-in for the camera library's renamed frame (image proxy): its pixels, size and rotation.
package B;

public class E0_2 {
    /** Rotation info: k() = degrees the frame must be turned to stand upright. */
    public interface Info {
        int k();
    }

    public final Info A;
    /** Height and width in pixels. */
    public final int B;
    public final int C;
    /** The pixels as ARGB ints, row by row (C per row). */
    public final int[] pixels;
    public boolean closed;

    public E0_2(int[] pixels, int width, int height, int rotationDegrees) {
        this.pixels = pixels;
        this.C = width;
        this.B = height;
        this.A = () -> rotationDegrees;
    }

    /** Hands the frame back to the camera; it can no longer be read. */
    public void close() {
        closed = true;
    }
}
