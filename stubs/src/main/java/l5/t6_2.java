// Stand-in for the scanner plugin's renamed frame-to-bitmap conversion.
package l5;

import B.E0_2;

import android.graphics.Bitmap;

public final class t6_2 {
    public static Bitmap a(E0_2 image) {
        if (image.closed) throw new IllegalStateException("image is closed");
        return Bitmap.createBitmap(image.pixels, image.C, image.B, Bitmap.Config.ARGB_8888);
    }
}
