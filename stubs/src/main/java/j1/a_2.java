// Stand-in for the media library's renamed analytics event time.
package j1;

public class a_2 {
}
