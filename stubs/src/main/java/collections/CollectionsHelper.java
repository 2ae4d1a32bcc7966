// Stand-in for the Kotlin standard library's collection helpers under readable names; forwards to kotlin.collections.CollectionsKt.
package collections;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionsHelper {
    /** joinToString with Kotlin's default-argument mask (1 separator, 2 prefix, 4 postfix, 32 transform). */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...",
                (mask & 32) != 0 || transform == null ? null : item -> (CharSequence) transform.invoke(item));
    }

    public static <T> Set<T> toMutableSet(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }
}
