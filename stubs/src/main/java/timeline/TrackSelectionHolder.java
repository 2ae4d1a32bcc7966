// Stand-in for the media library's track selection parameters.
package timeline;

public class TrackSelectionHolder {
}
