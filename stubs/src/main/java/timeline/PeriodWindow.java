// Stand-in for the media library's timeline period.
package timeline;

public class PeriodWindow {
    public long positionInWindowUs;
}
