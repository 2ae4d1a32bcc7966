// Stand-in for the media library's timeline: period uid -> the period's start in its window (us).
package timeline;

import java.util.LinkedHashMap;
import java.util.Map;

public class Timeline {
    public final Map<Object, Long> periods = new LinkedHashMap<>();

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    public PeriodWindow getPeriodByUid(Object uid, PeriodWindow period) {
        period.positionInWindowUs = periods.get(uid);
        return period;
    }
}
