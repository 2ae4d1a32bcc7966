// Stand-in for the media library's renamed load event info.
package y1;

public class z_2 {
}
