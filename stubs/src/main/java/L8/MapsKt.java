// Stand-in for the Kotlin standard library's MapsKt under its renamed name; forwards to kotlin.collections.MapsKt.
package L8;

import java.util.Map;

import K8.Pair;

public class MapsKt {
    /** An insertion-ordered map of the pairs. */
    public static <K, V> Map<K, V> mapOf(Pair... pairs) {
        kotlin.Pair[] entries = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            entries[i] = new kotlin.Pair(pairs[i].first, pairs[i].second);
        }
        return kotlin.collections.MapsKt.mapOf(entries);
    }
}
