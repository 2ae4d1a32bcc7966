// Stand-in for the media library's renamed frame request: c collected frames, j end position (unset: every frame), f(frame) emits.
package d2;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public final List<g_2> c = new ArrayList<>();
    public long j = -9223372036854775807L;
    public final List<g_2> emitted = new ArrayList<>();

    public void f(g_2 frame) {
        emitted.add(frame);
    }
}
