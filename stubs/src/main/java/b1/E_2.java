// Stand-in for the media library's renamed playback device info.
package b1;

public class E_2 {
}
