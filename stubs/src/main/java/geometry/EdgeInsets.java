// Stand-in for the graphics-compat library's insets value: four edge sizes in pixels.
package geometry;

public final class EdgeInsets {
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The larger of the two on each edge. */
    public static EdgeInsets combine(EdgeInsets a, EdgeInsets b) {
        return new EdgeInsets(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }
}
