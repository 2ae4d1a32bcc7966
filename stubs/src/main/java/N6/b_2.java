// Stand-in for the barcode detection library's renamed scanner options.
package N6;

public class b_2 {
    /** Bit mask of the code formats to look for; 0 = all. */
    public final int a;

    public b_2(int formats) {
        this.a = formats;
    }
}
