// Stand-in for the Kotlin standard library's CollectionsKt under its renamed name; forwards to kotlin.collections.CollectionsKt.
package L8;

import java.util.Set;

public final class CollectionsKt {
    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toSet(items);
    }
}
