// Stand-in for the barcode detection library's renamed input image size: c = cropped height, d = cropped width.
package S6;

public class a_2 {
    public final int c;
    public final int d;

    public a_2(int height, int width) {
        this.c = height;
        this.d = width;
    }
}
