// Stand-in for the Kotlin standard library's MapsKt under its renamed name; forwards to kotlin.collections.MapsKt.
package L8;

import java.util.Map;

import kotlin.Pair;

public class MapsKt {
    /** An insertion-ordered map of the pairs. */
    public static <K, V> Map<K, V> mapOf(Pair... pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }
}
