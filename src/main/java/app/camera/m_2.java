package app.camera;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** The barcode scanner's state read by the frame processor. */
public final class m_2 {
    /** Receives the codes (as maps), the JPEG bytes (or null) and the reported width and height. */
    public interface ResultCallback {
        void d(List codes, byte[] image, int width, int height);
    }

    public final ResultCallback c;
    /** Receives an error message. */
    public final Function1 d;
    /** The bound camera, once started. */
    public X.b_2 h;
    /** The sorted values of the last frame reported (NO_DUPLICATES). */
    public List l;
    /** Scan window as fractions: left, top, right, bottom; null = whole frame. */
    public List p;
    /** Invert the image before encoding. */
    public boolean q;
    public d8.c_2 r = d8.c_2.NO_DUPLICATES;
    /** Send the frame as JPEG with the codes. */
    public boolean t;

    public m_2(ResultCallback c, Function1 d) {
        this.c = c;
        this.d = d;
    }
}
