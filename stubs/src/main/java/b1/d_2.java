// Stand-in for the media library's renamed audio attributes.
package b1;

public class d_2 {
}
