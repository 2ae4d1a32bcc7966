// Stand-in for the media library's renamed extracted frame: a format, b time (ms), c image, d position.
package d2;

import android.graphics.Bitmap;

public class a_2 {
    public D5.I_2 a;
    public long b;
    public Bitmap c;
    public long d;
}
