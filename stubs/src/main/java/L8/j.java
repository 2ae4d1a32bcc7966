// Stand-in for the Kotlin standard library's collection helpers under a renamed name; forwards to kotlin.collections.CollectionsKt.
package L8;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class j {
    /** A sorted copy. */
    public static <T extends Comparable<? super T>> List<T> A(Iterable<? extends T> items) {
        return CollectionsKt.sorted(items);
    }

    /** A list copy. */
    public static <T> List<T> F(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
