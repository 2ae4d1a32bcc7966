// Stand-in for the media library's renamed caption reader: c = its track outputs (time, sample).
package n2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class C_2 {
    public final List<BiConsumer<Long, byte[]>> c = new ArrayList<>();
}
