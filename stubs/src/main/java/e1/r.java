// Stand-in for the media library's renamed parsable byte array: bytes a, read position b, limit c.
package e1;

public class r {
    public final byte[] a;
    public int b;
    public int c;

    public r(byte[] a) {
        this.a = a;
        this.c = a.length;
    }
}
