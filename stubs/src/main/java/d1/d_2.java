// Stand-in for the media library's renamed caption cue group.
package d1;

public class d_2 {
}
