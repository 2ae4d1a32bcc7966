// Stand-in for the media library's renamed encoded frame: a time (ms), b bytes.
package d2;

public class g_2 {
    public final long a;
    public final byte[] b;

    public g_2(long a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
