// Stand-in for the barcode detection library's renamed scanner: made with options, closed when done.
package R6;

import N6.b_2;

public class d_2 {
    /** Default options: all formats. */
    public static final b_2 G = new b_2(0);

    public final b_2 options;
    public boolean closed;

    public d_2(b_2 options) {
        this.options = options;
    }

    public void close() {
        closed = true;
    }
}
