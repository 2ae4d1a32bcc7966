// Stand-in for the barcode detection library's renamed detected code: a.k() = raw value, c = corner points.
package P6;

import android.graphics.Point;

public class g_2 {
    /** The decoded code: k() = raw value (null when it is not text). */
    public interface Source {
        String k();
    }

    public final Source a;
    public final Point[] c;

    public g_2(String rawValue, Point[] corners) {
        this.a = () -> rawValue;
        this.c = corners;
    }
}
