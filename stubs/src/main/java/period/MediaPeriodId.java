// Stand-in for the media library's media period id: period uid plus ad group (-1 when not an ad).
package period;

import java.util.Objects;

public class MediaPeriodId {
    public final Object periodUid;
    private final int adGroupIndex;

    public MediaPeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    /**
     * Compares uid and ad group only; Media3 also compares ad and window fields.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MediaPeriodId && Objects.equals(periodUid, ((MediaPeriodId) o).periodUid)
                && adGroupIndex == ((MediaPeriodId) o).adGroupIndex;
    }
}
