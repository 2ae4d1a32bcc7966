// Stand-in for the scanner plugin's renamed colour inversion: a new bitmap with every pixel's RGB inverted.
package l5;

import android.graphics.Bitmap;

public final class Q7_2 {
    public static Bitmap a(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) px[i] ^= 0x00FFFFFF;
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }
}
