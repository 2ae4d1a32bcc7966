// Stand-in for the media library's renamed playback error.
package b1;

public class I_2 extends Exception {
}
