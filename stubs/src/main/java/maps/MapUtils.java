// Stand-in for the collections library's map builder: a map of the pairs, in their order.
package maps;

import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    public static Map of(Pair... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
