// Stand-in for the media library's renamed image encoder: g(bitmap, format) -> compressed bytes.
package k5;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

public final class u_2 {
    public static byte[] g(Bitmap bitmap, D5.I_2 format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format.format, format.quality, out);
        return out.toByteArray();
    }
}
