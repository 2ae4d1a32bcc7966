// Stand-in for the Kotlin standard library's getOrNull on arrays under a readable name; forwards to kotlin.collections.ArraysKt.
package collections;

import kotlin.collections.ArraysKt;

public final class ArrayHelper {
    /** The element at index, or null when the index is out of range. */
    public static <T> T elementAt(int index, T[] array) {
        return ArraysKt.getOrNull(array, index);
    }
}
