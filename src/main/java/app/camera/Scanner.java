/*
 * Holds the settings and callbacks a frame processor reads for each camera frame. Apart from the
 * two callbacks fixed at construction, every field is public and mutable, so it can change while
 * scanning runs.
 */
package app.camera;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** The barcode scanner's state read by the frame processor. */
public final class Scanner {
    /** Receives the codes (as maps), the JPEG bytes (or null) and the reported width and height. */
    public interface ResultCallback {
        /**
         * codes is a raw List, so receivers must cast its elements.
         */
        void onResult(List codes, byte[] image, int width, int height);
    }

    public final ResultCallback resultCallback;
    /** Receives an error message. */
    public final Function1 errorCallback;
    /** The bound camera, once started. */
    public X.b_2 camera;
    /** The sorted values of the last frame reported (NO_DUPLICATES). */
    public List lastScanned;
    /** Scan window as fractions: left, top, right, bottom; null = whole frame. */
    public List scanWindow;
    public boolean invertImage;
    /**
     * Defaults to NO_DUPLICATES, the mode lastScanned belongs to.
     */
    public d8.c_2 detectionSpeed = d8.c_2.NO_DUPLICATES;
    /** Send the frame as JPEG with the codes. */
    public boolean returnImage;

    public Scanner(ResultCallback resultCallback, Function1 errorCallback) {
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }
}
