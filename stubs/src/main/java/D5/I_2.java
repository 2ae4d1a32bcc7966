// Stand-in for the media library's renamed image output format: compression and quality.
package D5;

import android.graphics.Bitmap;

public class I_2 {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public I_2(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }
}
